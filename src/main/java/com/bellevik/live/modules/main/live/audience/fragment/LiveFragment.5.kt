package com.bellevik.live.modules.main.live.audience.fragment

import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.widget.LiveFragmentOverlay

class LiveFragment : BaseFragment<LiveRoomPresenter?>(), LiveRoomView, MLVBController.IRoomCallBack, PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener, ILiveFragment {


    /**
     * 直播全局数据 Model
     */
    internal var mLiveAudienceModel: LiveAudienceModel? = null

    /**
     * Rebuilds the bottom bar from the room state. Any null clientConfig throws at a `!!` here,
     * and switchScreen catches it.
     */
    private fun onChangeBottom() {
        val liveAudienceModel = mLiveAudienceModel ?: return
        val clientConfig = liveAudienceModel.clientConfig
        val roomInfoModel = liveAudienceModel.roomModel
        val roomModel = roomInfoModel?.room
        // The bar is shown before the room check, so with no room data it stays visible with
        // whatever it showed before.
        visible(requireView().findViewById(R.id.flow_bottom))
        if (roomModel == null) {
            return
        }
        // A room that is neither live nor in playback hides the bar, the link-mic button and the
        // live list, and also removes the link-mic tip view.
        if (!roomModel.isLiveIng && !roomModel.isPlayback) {
            gone(
                requireView().findViewById(R.id.flow_bottom),
                requireView().findViewById<View>(R.id.iv_fun_link_mic),
                requireView().findViewById<View>(R.id.lay_live_list)
            )
            mRoomViewManager.removeView(RoomViewManager.ViewEnum.LINK_MIC_TIPS)
            return
        }
        if (roomModel.isLiveIng) {
            // The link-mic button is offered only while the room is live and the config allows it.
            if (clientConfig!!.isCanLinkMic) {
                visible(requireView().findViewById<View>(R.id.iv_fun_link_mic))
                mRoomViewManager.setLinkMicTips { }
            } else {
                gone(requireView().findViewById<View>(R.id.iv_fun_link_mic))
            }
        } else {
            gone(requireView().findViewById<View>(R.id.iv_fun_link_mic))
        }

        // 点歌
        if (liveAudienceModel.isChooseMusic) {
            visible(requireView().findViewById(R.id.tv_live_choose_music))
        } else {
            gone(requireView().findViewById(R.id.tv_live_choose_music))
        }


        // 默认隐藏
        gone(requireView().findViewById<View>(R.id.iv_fun_group), requireView().findViewById<View>(R.id.iv_live_record))


        // 处于连麦状态
        if (clientConfig!!.isLinkMicIng) {
            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LOTTERY)) {
                mRoomViewManager.setLottery { }
            }
            invisible(requireView().findViewById(R.id.flow_bottom), requireView().findViewById<View>(R.id.iv_fun_link_mic))
            mRoomViewManager.setLinkMicTips { }
            val layoutOverlay: LiveFragmentOverlay? = requireView().findViewById(R.id.layout_overlay)
            layoutOverlay?.gone()
            return
        }

        // 判断是否支持底部功能显示  / 或者全屏了
        if (!clientConfig.isNeedShowBottomFunction && !clientConfig.isFullScreen) {
            gone(requireView().findViewById(R.id.flow_bottom), requireView().findViewById<View>(R.id.iv_fun_link_mic), requireView().findViewById<View>(R.id.lay_live_list))
            mRoomViewManager.setLinkMicTips { }
            return
        }

        // 查看是否存在微信群
        if (!liveAudienceModel.userRoomInfoModel?.wxGroupList.isNullOrEmpty()) {
            visible(requireView().findViewById<View>(R.id.iv_fun_group))
        }

        // 是否全屏
        if (clientConfig.isFullScreen) {

            visible(requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.lay_live_list))
            if (roomModel.isPlayback) {
                // 原生视频回放，加载黑屏初始化
                var playCoverUrl: String? = null
                // Only playback with a ".m3u8?" URL and no cover image shows the record icon.
                if (!roomModel.playUrl.isNullOrEmpty() && roomModel.playUrl.contains(".m3u8?")) {
                    // This shadows the outer roomModel with the room info model, whose conf holds
                    // the cover URL.
                    val roomModel = liveAudienceModel.roomModel
                    val roomConf =
                        if (roomModel != null) roomModel.conf else null
                    playCoverUrl = roomConf?.playCoverUrl
                    if (TextUtils.isEmpty(playCoverUrl)) {
                        visible(requireView().findViewById<View>(R.id.iv_live_record))
                    }
                }
            }


            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LOTTERY)) {
                mRoomViewManager.setLottery { }
            }

            // 映客布局
            if (roomModel.screenMode == 1) {
                val flowBottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                flowBottom.referencedIds = intArrayOf(requireView().findViewById<View>(R.id.tv_message).id,
                    requireView().findViewById<View>(R.id.iv_fun_more).id,
                    requireView().findViewById<View>(R.id.iv_fun_group).id,
                    requireView().findViewById<View>(R.id.iv_fun_star).id,
                    requireView().findViewById<View>(R.id.iv_fun_share).id,
                    requireView().findViewById<View>(R.id.iv_fun_reward).id,
                    requireView().findViewById<View>(R.id.iv_live_record).id,
                    requireView().findViewById<View>(R.id.iv_fun_flower).id//整体居中
                )
            } else {
                val flowBottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                flowBottom.referencedIds =
                    intArrayOf(requireView().findViewById<View>(R.id.tv_message).id,
                    requireView().findViewById<View>(R.id.iv_fun_more).id,
                    requireView().findViewById<View>(R.id.iv_fun_group).id,
                    requireView().findViewById<View>(R.id.iv_fun_star).id,
                    requireView().findViewById<View>(R.id.iv_fun_share).id,
                    requireView().findViewById<View>(R.id.iv_fun_reward).id,
                    requireView().findViewById<View>(R.id.iv_fun_flower).id//整体居中
                )
            }

            // Fullscreen marks the buttons selected. The non-fullscreen branch resets them with
            // normal.
            selected(requireView().findViewById(R.id.tv_message), requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.iv_fun_group), requireView().findViewById<View>(R.id.iv_fun_star), requireView().findViewById<View>(R.id.iv_fun_share),
                requireView().findViewById<View>(R.id.iv_fun_reward), requireView().findViewById<View>(R.id.iv_fun_flower), requireView().findViewById<View>(R.id.iv_fun_link_mic))
        } else {
            // ---------非全屏---------------

            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LOTTERY)) {
                mRoomViewManager.setLottery { }
            }

            gone(requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.lay_live_list))
            val flowBottom = requireView().findViewById<Flow>(R.id.flow_bottom)
            flowBottom.referencedIds = intArrayOf(requireView().findViewById<View>(R.id.tv_message).id,
                requireView().findViewById<View>(R.id.iv_fun_group).id,
                requireView().findViewById<View>(R.id.iv_fun_star).id,
                requireView().findViewById<View>(R.id.iv_fun_share).id,
                requireView().findViewById<View>(R.id.iv_fun_reward).id,
                requireView().findViewById<View>(R.id.iv_fun_flower).id//整体居中
            )
            normal(requireView().findViewById(R.id.tv_message), requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.iv_fun_group), requireView().findViewById<View>(R.id.iv_fun_star), requireView().findViewById<View>(R.id.iv_fun_share), requireView().findViewById<View>(R.id.iv_fun_reward), requireView().findViewById<View>(R.id.iv_fun_flower), requireView().findViewById<View>(R.id.iv_fun_link_mic))
        }
    }

    /**
     * 刷新顶部、中部、底部布局及视频尺寸
     */
    private fun switchScreen() {
        // Skips the refresh once the fragment is detached.
        if (isDetached) {
            return
        }
        // An exception in any step skips the steps after it and is only printed.
        try {
            onChangeTop()
            onChangeRegional()
            onChangeBottom()
            updateVideoViewSize()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 自动悬浮窗
     */
    fun autoSmallScreen() {
        // Does nothing without a live activity or while in picture-in-picture.
        if (liveActivity == null || liveActivity!!.isInPIPMode) {
            return
        }
        val mLiveAudienceModel = mLiveAudienceModel ?: return
        val clientConfig = mLiveAudienceModel.clientConfig
        val roomInfoModel = mLiveAudienceModel.roomModel
        val roomModel = roomInfoModel?.room

        if (clientConfig!!.isFullScreen) {
            clientConfig.isFullScreen = false
            // Only screen mode 1 rotates back to portrait. Mode 2 just clears the flag.
            when (roomModel?.screenMode) {
                1 -> {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                2 -> {

                }

                else -> {}
            }
        }
        // The layout refresh runs even when the screen was already not fullscreen.
        switchScreen()
    }

    /**
     * 自动全屏
     */
    private fun autoFullScreen() {
        val mLiveAudienceModel = mLiveAudienceModel ?: return
        val clientConfig = mLiveAudienceModel.clientConfig
        val roomInfoModel = mLiveAudienceModel.roomModel
        val roomModel = roomInfoModel?.room
        // The flag is set even in picture-in-picture. Only the rotation to landscape is skipped
        // there.
        if (!clientConfig!!.isFullScreen) {
            clientConfig.isFullScreen = true
            if (liveActivity != null && !liveActivity!!.isInPIPMode) {
                when (roomModel?.screenMode) {
                    1 -> {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }

                    2 -> {

                    }

                    else -> {}
                }
            }
        }
        switchScreen()
    }


}
