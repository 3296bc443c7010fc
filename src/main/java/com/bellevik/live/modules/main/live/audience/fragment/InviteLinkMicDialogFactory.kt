/*
 * Zero-argument factory that returns the dialog InviteLinkMicDialog.newInstance creates on each
 * call.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.InviteLinkMicDialog

internal object InviteLinkMicDialogFactory : () -> InviteLinkMicDialog {
    override fun invoke(): InviteLinkMicDialog {
        return InviteLinkMicDialog.newInstance()
    }
}
