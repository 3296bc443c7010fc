/*
 * Replaces the link-mic dialog with the invite dialog for the given anchor.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

internal class InviteLinkMicRunnable(private val value: Any,
                                     private val fragment: LiveFragment) : Runnable {
    override fun run() {
        fragment.mLinkMicDialog.dismiss()
        // value must be an AnchorInfo; otherwise this cast throws after the link-mic dialog has
        // already been dismissed.
        fragment.mInviteLinkMicDialog.setAnchorInfo(value as AnchorInfo)
        fragment.mInviteLinkMicDialog.show(fragment.childFragmentManager, "inviteLinkMic")
    }
}
