/*
 * No-argument factory that creates a LiveListDialog through newInstance whenever the object is
 * invoked.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.web.LiveListDialog

internal object LiveListDialogFactory : () -> LiveListDialog {
    override fun invoke(): LiveListDialog {
        return LiveListDialog.newInstance()
    }
}
