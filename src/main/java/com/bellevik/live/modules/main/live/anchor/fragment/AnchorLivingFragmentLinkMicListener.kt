/*
 * Reacts to the audience link-mic dialog. Accepting a waiting user answers the join request and
 * arms a timeout, inviting shows an inviting dialog, and toggling stores the permission and
 * refreshes the link-mic status.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.AnchorLinkMicDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.LinkMicInventingDialog
import com.bellevik.live.modules.main.live.anchor.model.LinkMicActiveModel
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

internal class AnchorLivingFragmentLinkMicListener(
    private val liveAnchorModel: LiveAnchorModel,
    private val fragment: AnchorLivingFragment
) : AnchorLinkMicDialog.Listener {
    override fun onAccept(userInfo: AnchorInfo) {
        fragment.mAnchorLinkMicDialog?.dismiss()
        fragment.pusherActivity.showLoading("正在连接..", false)
        fragment.apply {
            // The user leaves the wait list before the accept response is sent.
            LinkMic.removeWaitUser(userInfo)
            mMLVBController?.responseJoinAnchor(userInfo.userID, true, "")
            // Posts timeOutRunnable on the root view after 30 * 1000 ms, which is 30 seconds; this
            // listener never removes it.
            viewBinding.root.postDelayed(timeOutRunnable, 30 * 1000L)
        }
    }

    override fun onInvite(activeModel: LinkMicActiveModel) {
        fragment.apply {
            // The new dialog is stored on the fragment first, so the fragment holds a reference to
            // it, and is then shown with the tag inventingLinkMic.
            mLinkMicInventingDialog = LinkMicInventingDialog.newInstance(
                activeModel.userId,
                activeModel.nick,
                activeModel.avatar
            )
        }.mLinkMicInventingDialog
            ?.show(fragment.childFragmentManager, "inventingLinkMic")
    }

    override fun onToggle(isCanLinkMic: Boolean) {
        // This writes to fragment.mLiveAnchorModel, not to the liveAnchorModel passed to the
        // constructor.
        fragment.mLiveAnchorModel.isCanLinkMic = isCanLinkMic
        fragment.setLinkMicStatus()
    }

}
