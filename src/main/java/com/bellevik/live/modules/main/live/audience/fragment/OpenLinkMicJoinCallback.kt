/*
 * Handles the result of joining as a link-mic pusher, which OpenLinkMicLambda starts. An error
 * either shows a toast, shows the loading spinner, or ends link-mic through the hang-up button and
 * shows a failure dialog. Success hides the spinner and moves the user's own video view to the
 * last slot of the link-mic container. It then rebinds the push preview and records an analytics
 * event.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.app.AlertDialog
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import com.bellevik.live.R
import com.bellevik.live.databinding.LayoutLiveLinkMicBinding
import com.bellevik.live.databinding.LayoutLivePlayerBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.widget.LinkMicView
import com.bellevik.live.modules.main.live.common.widget.video.TCVideoView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible

class OpenLinkMicJoinCallback internal constructor(private val videoViewBinding: LayoutLivePlayerBinding,
                                                   private val videoView: TCVideoView,
                                                   private val parent: OpenLinkMicLambda,
                                                   private val info: AnchorInfo,
                                                   private val mBinding: LayoutLiveLinkMicBinding) : IMLVBLiveRoomListener.JoinAnchorCallback {
    /**
     * Stays true until the video view has been moved to the end of the container. If it is already
     * last, no move happens and the check runs again on the next success.
     */
    private var isFirst = true
    override fun onError(code: Int, msg: String?) {
        //1101、1102 错误码不结束连麦,其他错误结束连麦
        if (code == 1101) {
            ToastUtil.showToast(msg)
        } else if (code == 1102) {
            // 1102 keeps link-mic alive and restarts the loading spinner, which onSuccess stops
            // again.
            videoViewBinding.loadingBackground.visible()
            val drawable: Drawable? = videoViewBinding.loading.drawable
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        } else {
            // 结束连麦
            mBinding.tvHangUp.performClick()
            // The dialog cannot be cancelled, so it closes only through its button, whose listener
            // just logs the click.
            AlertDialog.Builder(parent.fragment.context)
                    .setTitle(parent.fragment.getString(R.string.dialog_hint))
                    .setMessage(msg ?: "连麦失败，请尝试重新连接")
                    .setCancelable(false)
                    .setPositiveButton("知道了", LiveFragmentDisposeLinkMicOnErrorDialogClick)
                    .show()
        }

    }

    override fun onSuccess() {
        //判断一下 loading 是否在转圈
        val drawable: Drawable? = videoViewBinding.loading.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        videoViewBinding.loadingBackground.gone()
        if (isFirst) {
            // view!! throws if the fragment has no view. For example, children [A, self, B] become
            // [A, B, self], while [A, B, self] stays unchanged.
            if (parent.fragment.view!!.findViewById<LinkMicView>(R.id.linkmic_view).childCount > 0) {
                if (parent.fragment.view!!.findViewById<LinkMicView>(R.id.linkmic_view).getChildAt(parent.fragment
                                .view!!.findViewById<LinkMicView>(R.id.linkmic_view).childCount - 1) != videoView) {
                    isFirst = false
                    parent.fragment.view!!.findViewById<LinkMicView>(R.id.linkmic_view).removeView(videoView)
                    parent.fragment.view!!.findViewById<LinkMicView>(R.id.linkmic_view).addView(videoView)
                    /*视图添加完成后要设置下画面预览*/parent.fragment.mMLVBController?.setPushView(videoViewBinding.videoPlayer)
                }

            }
        }
        //互动直播 自己上麦的埋点
        parent.fragment.mLiveAudienceModel?.let {
            // Skipped when the audience model is null.
            SensorsUtil.trackUserLinkMic("UserConnectMicrophone",
                    it.hsRoomID, it.lecCode, it.traceId)
        }
    }


}
