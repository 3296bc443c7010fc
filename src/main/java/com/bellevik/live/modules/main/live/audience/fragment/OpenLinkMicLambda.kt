/*
 * Starts the audience's own link-mic on the given link-mic layout. It builds an AnchorInfo for the
 * logged-in user, takes a video view for it, and shows the spinner, name and avatar. It then
 * starts pushing through the MLVB controller with OpenLinkMicJoinCallback and binds the hang-up
 * and switch-camera buttons. The listeners it creates reach the fragment through the fragment
 * property.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import com.bellevik.live.R
import com.bellevik.live.databinding.LayoutLiveLinkMicBinding
import com.bellevik.live.databinding.LayoutLivePlayerBinding
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.utils.UserManager
import com.bellevik.live.visible

internal class OpenLinkMicLambda(val fragment: LiveFragment,
                                 private val isOpenLinkMic: Boolean,
                                 private val accelerateURL: String?) : (LayoutLiveLinkMicBinding) -> Unit {
    override fun invoke(mBinding: LayoutLiveLinkMicBinding) {
        val info: AnchorInfo = AnchorInfo()
        val userInfo = UserManager.getManager().userInfo
        info.userID = userInfo.userId
        info.userName = userInfo.nickname
        info.userAvatar = userInfo.avatar
        // This video view and its binding go to the join callback, which stops this spinner on
        // success.
        val videoView = fragment.mTCVideoViewMgr.obtainVideoView(info)
        val videoViewBinding: LayoutLivePlayerBinding = videoView.binding
        //互动直播 上麦loading圈开始闪动
        videoViewBinding.loadingBackground.visible()
        val drawable: Drawable? = videoViewBinding.loading.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
        videoViewBinding.tvName.text = info.userName
        videoViewBinding.ivAvatar.load(info.userAvatar, R.drawable.ic_default_avatar)
        //踢用户下麦
        videoViewBinding.btnKickOut.visible()
        videoViewBinding.btnKickOut.setOnClickListener(OpenLinkMicKickOutClick(this, info, mBinding))
        fragment.onLinkMicChange()
        // When mMLVBController is null nothing is pushed, but the views and listeners are still
        // set up.
        fragment.mMLVBController?.joinPusher(videoViewBinding.videoPlayer, accelerateURL, OpenLinkMicJoinCallback(videoViewBinding, videoView, this, info, mBinding))
        mBinding.tvHangUp.setOnClickListener(OpenLinkMicHangUpClick(this))
        mBinding.tvSwitchCamera.setOnClickListener(OpenLinkMicSwitchCameraClick(this))
        // In picture-in-picture mode the controls stay in place but become fully transparent.
        if (fragment.liveActivity?.isInPIPMode() == true) {
            mBinding.root.alpha = 0f
        }
    }

}
