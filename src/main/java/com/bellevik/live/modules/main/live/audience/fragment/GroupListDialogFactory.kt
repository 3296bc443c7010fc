/*
 * Zero-argument factory where each invocation hands back the dialog built by
 * GroupListDialog.newInstance.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.GroupListDialog

internal object GroupListDialogFactory : () -> GroupListDialog {
    override fun invoke(): GroupListDialog {
        return GroupListDialog.newInstance()
    }
}
