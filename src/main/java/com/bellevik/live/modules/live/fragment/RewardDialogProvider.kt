/*
 * Supplies a newly created RewardDialog from newInstance on each invocation.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.dialog.RewardDialog

internal class RewardDialogProvider() : () -> RewardDialog {
    override fun invoke(): RewardDialog {
        return RewardDialog.newInstance()
    }
}
