package com.bellevik.live.modules.main.live.audience.fragment

import android.app.AlertDialog
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.R.id
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.modules.main.live.audience.adapter.LiveFragmentStateAdapter
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.LocalHitRoomManager
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager.ViewEnum
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.controller.RoomEvent
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorAction
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorPusher
import com.bellevik.live.modules.main.live.common.model.msg.IMChooseMusic
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMLevelUpgrade
import com.bellevik.live.modules.main.live.common.model.msg.IMLike
import com.bellevik.live.modules.main.live.common.model.msg.IMLinkMic
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.modules.main.live.common.model.msg.IMOnLineRoomPvView
import com.bellevik.live.modules.main.live.common.model.msg.IMRewardList
import com.bellevik.live.modules.main.live.common.model.msg.IMTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMUserShare
import com.bellevik.live.modules.main.live.common.queue.LiveAnimModel
import com.bellevik.live.modules.main.live.common.widget.AudiencesAvatarView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils

/**
 * Audience live-room screen. It receives room IM messages, player and room callbacks, and error
 * events from the MLVB audience controller.
 */
class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView, MLVBController.IRoomCallBack,
    PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener, ILiveFragment {
    private var mLiveAudienceModel: LiveAudienceModel? = null

    // 控制器
    private var mMLVBController: MLVBAudienceController? = null
    private var mLiveFragmentStateAdapter: LiveFragmentStateAdapter? = null

    /**
     * Dispatches one IM message to chat, danmaku, gift animation and room views. Must run where
     * requireView() is valid, since several branches read views directly.
     */
    private fun disposeMessage(mMsg: HSMessage) {
        val model = mMsg.model
        if (model != null) {
            // A message with a null model is dropped whole. The cmd string is checked before the
            // model type, so these three commands never reach the type dispatch in the else
            // branch.
            when (mMsg.cmd) {
                "AudienceEnterRoom" -> {
                    mLiveFragmentStateAdapter?.disposeMessage(model)
                    // 消息入场
                    val mLayCellEnterRoom = requireView().findViewById<LinearLayout>(id.lay_enter_room_cell)
                    // Only INVISIBLE is switched to VISIBLE. A GONE cell stays hidden.
                    if (mLayCellEnterRoom.visibility == View.INVISIBLE) {
                        requireView().findViewById<LinearLayout>(id.lay_enter_room_cell)
                            .visibility = View.VISIBLE
                    }

                    // The level icon is cleared first, so when the level has no model it stays
                    // empty instead of showing the previous entrant's badge. The enter danmaku is
                    // also sent only when a level model is found.
                    requireView().findViewById<ImageView>(id.iv_enter_user_level)
                        .setImageResource(0)
                    UserRoomLevelUtil.getLevelModel(model.level)?.let {
                        GlideUtils.loadImage(
                            context, it.url, 0,
                            requireView().findViewById<ImageView>(id.iv_enter_user_level)
                        )

                        if (model.isBarrage) {
                            val msg = "${model.userName} 进入课堂"
                            mDanmuManager.addRoomDanmaku(
                                model,
                                msg,
                                2,
                                mLiveAudienceModel?.currentScreenMode ?: Configuration.ORIENTATION_UNDEFINED
                            )
                        }
                    }
                    requireView().findViewById<TextView>(id.tv_enter_user_name)
                        .text = "${model.userName} 进入课堂"

                    /**
                     * 直播间PV计数更新
                     */
                    mLiveAudienceModel?.run {
                        roomModel?.room?.let {
                            // Each entry adds one to the local PV. For a private class the PV is
                            // capped at the sign-up count: with signUpNum 30 and roomPv already
                            // 30, it goes to 31 and then back to 30.
                            it.roomPv = it.roomPv.plus(1)
                            it.roomPv
                            if (isPrivateClass) {
                                it.roomPv = roomModel.signUpNum.coerceAtMost(it.roomPv)
                            }
                        }
                    }
                }
                // 踢出直播间
                "KickOutRoom" -> {
                    mLiveAudienceModel?.let { room ->
                        if (mMsg.model.roomID == room.roomId) {
                            // The room is recorded as a hit room before the activity finishes. A
                            // kick aimed at another room ID is ignored.
                            LocalHitRoomManager.putHitRoom(room.roomId)
                            ToastUtil.showToast(R.string.live_audience_kick_out)
                            liveActivity?.finish()
                        }
                    }
                }

                // 直播结束
                "LiveClose" -> {
                    onLiveEnd()
                }

                else ->
                    when (model) {
                        is IMTxt -> {
                            appendMsg(model)
                            if (model.isBarrage) {
                                mDanmuManager.addRoomDanmaku(
                                    model,
                                    model.text,
                                    1,
                                    mLiveAudienceModel?.currentScreenMode
                                        ?: Configuration.ORIENTATION_UNDEFINED
                                )
                            }
                        }
                        is IMLike -> {
                            appendMsg(model)
                            if (model.isBarrage) {
                                mDanmuManager.addRoomDanmaku(
                                    model,
                                    "送了${model.number}朵花",
                                    1,
                                    mLiveAudienceModel?.currentScreenMode
                                        ?: Configuration.ORIENTATION_UNDEFINED
                                )
                            }
                        }
                        is IMGift -> {
                            // Unsupported gifts get no chat line, animation or danmaku.
                            if (model.isSupportGift) { // 只处理支持的礼物
                                appendMsg(model)
                                mGiftAnimManager.addTask(
                                    LiveAnimModel(model)
                                )
                                try {
                                    if (!TextUtils.isEmpty(model.sVGUrl)) {
                                        mRoomViewManager.setLiveLottieAnimView(
                                            resources.configuration.orientation
                                        ) { lottieAnimView ->
                                            lottieAnimView.startGiftAnim(model)
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                // 根据弹幕
                                if (model.isBarrage) {
                                    mDanmuManager.addRoomDanmaku(
                                        model,
                                        model.desc,
                                        1,
                                        mLiveAudienceModel?.currentScreenMode
                                            ?: Configuration.ORIENTATION_UNDEFINED
                                    )
                                }
                            }
                        }
                        is IMLinkMic -> {
                            val status = model.status
                            // 处理连麦消息
                            onLinkMicStatusSuccess(status)
                        }

                        // 等级升级
                        is IMLevelUpgrade -> {
                            UserRoomLevelUtil.getLevelModel(model.level)?.run {
                                val userInfo = UserManager.manager.userInfo
                                // The current user is addressed as "你", while others are named.
                                val msg =
                                    "恭喜${if (userInfo.userId == model.userID) "你" else model.userName}升级为${this.name}"
                                mDanmuManager.addRoomDanmaku(
                                    model,
                                    msg,
                                    3,
                                    mLiveAudienceModel?.currentScreenMode ?: Configuration.ORIENTATION_UNDEFINED
                                )
                            }
                        }

                        is IMUserShare -> {
                            appendMsg(model)
                        }

                        // 主播推流状态
                        is IMAnchorPusher -> {
                            // 重置连麦UI
                            if (model.isResetLinkMic &&
                                mRoomViewManager.checkExist(ViewEnum.LIVE_LINK_MIC)
                            ) {
                                mRoomViewManager.setLiveLinkMic { linkMicView ->
                                    linkMicView.reset()
                                }
                            }
                            // 重置歌词信息
                            if (model.isResetMusicPlayer) {
                                mLiveAudienceModel?.let {
                                    // The lyric view stays only while a link mic is in progress.
                                    // With no audience model it is always removed.
                                    if (it.clientConfig == null || !it.clientConfig.isLinkMicIng) { // 隐藏歌词
                                        mRoomViewManager.removeView(ViewEnum.LYRIC)
                                    }
                                } ?: mRoomViewManager.removeView(ViewEnum.LYRIC)
                            }
                            // 直播背景移除
                            if (mRoomViewManager.checkExist(ViewEnum.LIVE_BG_PAUSE)) {
                                // The pause background only exists while the anchor is paused.
                                // Removing it is paired with restarting the stream, and neither
                                // happens when the view is absent.
                                mRoomViewManager.removeView(ViewEnum.LIVE_BG_PAUSE)
                                mMLVBController?.reStartPlay()
                            }
                        }
                        //  设置抽奖
                        is IMLottery -> {
                            // 心跳消息的剩余时间已结束时不再展示
                            if (model.bizType == "heartbeat" &&
                                model.lotteryPrizeModel.lotteryRemainingTime <= 0L
                            ) {
                                // This return leaves disposeMessage entirely. A heartbeat whose
                                // remaining time is zero or less is dropped, but non-heartbeat
                                // lottery messages are shown whatever their remaining time.
                                return
                            }
                            mRoomViewManager.setLottery { lotteryView ->
                                lotteryView.showLottery(model, mMsg)
                            }
                        }
                        // <<<<<<<<<<<<<<<<<< 动作协议 >>>>>>>>>>>>>>>>>
                        is IMAnchorAction -> {
                            when (model.type) {
                                2 -> { // 点赞
                                    // The praise runs only when the activity exists and is not in
                                    // picture-in-picture mode. A null activity compares as not
                                    // false, so it is skipped too.
                                    if (liveActivity?.isInPIPMode() == false) {
                                        onPraise()
                                    }
                                }
                            }
                        }
                        // 接收排行榜排名
                        is IMRewardList -> {
                            // The top-three list is applied only when user room info has already
                            // loaded. Otherwise the message is ignored.
                            if (mLiveAudienceModel?.userRoomInfoModel != null) {
                                mLiveAudienceModel?.let {
                                    it.userRoomInfoModel.userFanstag.userRewardTopModelList = model.topThreeList
                                    loadUserRoomInfo()
                                }
                            }
                        }
                        // 选歌
                        is IMChooseMusic -> {

                            when (model.type) {
                                // 切歌通知
                                2 -> {
                                    model.music?.let { nextMusic ->
                                        requireView().findViewById<ConstraintLayout>(id.lay_live_root)?.let { layRoot ->
                                            val delay: Long = if (liveActivity?.maximize() == true) {
                                                500
                                            } else {
                                                0
                                            }
                                            layRoot.postDelayed({
                                                mRoomViewManager.setLiveOrder { orderSongView ->
                                                    orderSongView.playMusic(nextMusic, false)
                                                }
                                            }, delay)
                                        }
                                    }
                                }
                            }
                        }


                        // 在线观众人数
                        is IMOnLineRoomPvView -> {
                            requireView().findViewById<TextView>(id.tv_live_watch_number).text =
                                "${model.viewPv}名观众"
                            requireView().findViewById<AudiencesAvatarView>(id.ls_audiences)
                                .addData(model)
                            requireView().findViewById<TextView>(id.tv_audiences_num).text =
                                "${model.viewPv}人"
                        }
                    }
            }
        }
    }


    private fun showLiveException(info: String) {
        // The dialog cannot be dismissed without the button, and the button finishes the activity.
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.dialog_hint))
            .setMessage(info)
            .setCancelable(false)
            .setPositiveButton(
                "确定"
            ) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * Maps controller errors to UI responses per event type. Unmatched event types show errInfo as
     * a toast.
     */
    override fun dispatchEventError(eventType: Int, errCode: Int, errInfo: String?) {
        // Every error clears the loading state before it is handled by type.
        hideLoading()
        when (eventType) {
            RoomEvent.LOGIN -> {
                mLiveAudienceModel?.roomModel?.room?.takeIf { it.isLiveIng }?.apply {
                    // A login failure is retried once after 5000 ms, and only while the room is
                    // live. The retry is posted on the root view.
                    requireView().findViewById<ConstraintLayout>(id.lay_live_root)?.postDelayed({
                        mMLVBController?.login(loginInfo)
                    }, 5000)
                }
            }

            RoomEvent.ENTER_ROOM -> {
                when (errCode) {
                    // In ENTER_ROOM only this code is handled, by showing the anchor pause state.
                    // Other codes are silent.
                    10010 -> {
                        onAnchorMockPause()
                    }
                }
            }

            RoomEvent.REQUEST_LINK_MIC -> {
                cancelLinkMic()
                errInfo?.let {
                    ToastUtil.showToast(it)
                }
            }

            RoomEvent.SEND_MSG -> {
                // Codes not listed here produce no toast for send failures.
                when (errCode) {
                    80001 -> ToastUtil.showToast("消息发送失败，存在敏感词汇")
                    6017, 10010 -> ToastUtil.showToast("消息发送失败，请退出重进直播间")
                }
            }

            else -> {
                ToastUtil.showToast(errInfo)
            }
        }
    }
}
