package com.bellevik.live.modules.main.live.audience.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.modules.main.live.audience.model.ClientConfig
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.utils.UIUtils

class LiveFragment : BaseFragment<LiveRoomPresenter?>(), LiveRoomView, MLVBController.IRoomCallBack,
    PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener,
    ILiveFragment {

    var mLiveAudienceModel: LiveAudienceModel? = null

    var mMLVBController // 腾讯SDK的
            : MLVBAudienceController? = null

    /**
     * 在全屏与非全屏的时候比例不同, 所以要分别设置参数
     */
    private val smallPercent = 0f
    private val fullPercent = 0f
    /**
     * Reapplies the video area, the bottom bar margin, the player screen mode and the background
     * whenever the full-screen setting or the room state changes.
     */
    private fun updateVideoViewSize() {
        val liveAudienceModel = mLiveAudienceModel ?: return
        val room: RoomModel? =
            liveAudienceModel.getRoomModel()?.getRoom()
        val clientConfig: ClientConfig = liveAudienceModel.getClientConfig()
        // If the guideline or its params are missing, nothing below runs, including the cover and
        // the pause background.
        val guideline = requireView().findViewById<Guideline>(R.id.guide_video_container) ?: return
        if (guideline.layoutParams == null) {
            return
        }
        if (clientConfig.isFullScreen()) {
            if ((requireView().findViewById<Guideline?>(R.id.guide_video_container)?.layoutParams as ConstraintLayout.LayoutParams).guidePercent != fullPercent) {
                requireView().findViewById<Guideline?>(R.id.guide_video_container)
                    ?.setGuidelinePercent(fullPercent)
            }
            scrollNearBottom()

            if (room != null && room.isPlayback) {
                // 回放时根据进度条高度调整底部栏的边距
                mRoomViewManager.setRePlaySeekBar { seekBinding: LayLiveReplaySeekBarBinding ->
                    val paddingBottom: Int = -UIUtils.dip2px(10f)
                    val viewPagerHeight: Int = seekBinding.flowPlayController.getLayoutParams()
                        .height
                    // Takes the larger of the declared height and the measured height, because
                    // either one may not hold a real size yet, such as before layout.
                    val bottomMargin: Int = Math.max(
                        viewPagerHeight,
                        seekBinding.flowPlayController.getHeight()
                    )
                    val bottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                    (bottom.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        0,
                        0,
                        0,
                        bottomMargin + paddingBottom
                    )
                }
            }

            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout>(R.id.lay_live_root))
            // Both vertical anchors are cleared first so the non-full-screen top link to the
            // navigation bar does not survive. The container then hangs from the parent bottom
            // only.
            set.clear(R.id.lay_video_container, ConstraintSet.TOP)
            set.clear(R.id.lay_video_container, ConstraintSet.BOTTOM)
            set.connect(
                R.id.lay_video_container,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.lay_live_root))
        } else {
            // Resets only when the guideline still holds the full-screen percent, so any other
            // percent already set is left as it is.
            if ((requireView().findViewById<Guideline?>(R.id.guide_video_container)?.layoutParams as ConstraintLayout.LayoutParams).guidePercent == fullPercent) {
                requireView().findViewById<Guideline?>(R.id.guide_video_container)
                    ?.setGuidelinePercent(smallPercent)
            }
            if (room != null && room.isPlayback) {
                // 回放时清除底部栏的边距
                mRoomViewManager.setRePlaySeekBar { _: LayLiveReplaySeekBarBinding ->
                    val bottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                    (bottom.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
                }
            }

            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout?>(R.id.lay_live_root))
            set.connect(
                R.id.lay_video_container,
                ConstraintSet.TOP,
                R.id.lay_navigation,
                ConstraintSet.BOTTOM
            )
            set.connect(
                R.id.lay_video_container,
                ConstraintSet.BOTTOM,
                R.id.gift_banner_dialog_root,
                ConstraintSet.TOP
            )
            set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.lay_live_root))
        }

        if (room != null) {
            val screenMode: Int =
                if (clientConfig.isFullScreen()) 0 else room.tXScreenMode
            if (room.isLiveIng) {
                // A live room goes through the MLVB controller, which may not exist yet. Playback
                // goes through the player controller.
                if (mMLVBController != null) {
                    mMLVBController!!.setScreenMode(screenMode)
                }
            } else if (room.isPlayback) {
                mPlayerController.setScreenMode(screenMode)
            }

            if (room.isLiveIng || room.isPlayback) {
                // This animates the bounds change made by applyTo above. It runs only for live or
                // playback rooms.
                TransitionManager.beginDelayedTransition(
                    requireView().findViewById<ConstraintLayout>(R.id.lay_live_root),
                    ChangeBounds()
                )
            }
        }

        //如果有直播封面，则使用封面作为直播背景
        if (liveAudienceModel.getRoomModel()?.getConf() != null) {
            val coverUrl = liveAudienceModel.getRoomModel()?.getConf()?.getPlayCoverUrl()
            if (coverUrl != null) {
                // An empty cover URL keeps the existing background. Glide is bound to this
                // fragment's lifecycle.
                if (!TextUtils.isEmpty(coverUrl)) {
                    mRoomViewManager.setLiveAudioCover { coverImage: ImageView ->
                        Glide.with(this@LiveFragment)
                            .load(coverUrl)
                            .into(coverImage)
                    }
                }
            }
        }

        // The pause background is only updated when that view has already been created.
        if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LIVE_BG_PAUSE)) {
            mRoomViewManager.setLiveBgPause(liveAudienceModel.getCurrentScreenMode())
        }
    }

    companion object
}
