package com.bellevik.live.modules.main.live.audience.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.forEachIndexed
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.anchor.model.MusicLyricModel
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.adapter.LiveFragmentStateAdapter
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.linkmic.LinkMicUtils
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager.ViewEnum
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil
import com.bellevik.live.modules.main.live.common.IAudienceInfo
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.controller.RoomEvent
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMSysTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMTips
import com.bellevik.live.modules.main.live.common.widget.AudiencesAvatarView
import com.bellevik.live.modules.main.live.common.widget.LinkMicView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.LiveFragmentOverlay
import com.bellevik.live.widget.RoundTextView
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class LiveFragment : BaseFragment<LiveRoomPresenter>(),
    LiveRoomView,
    MLVBController.IRoomCallBack,
    PlayerController.ICallback,
    View.OnClickListener,
    FlowerRegulation.Listener,
    ILiveFragment {


    private var mMLVBController: MLVBAudienceController? = null

    private var mLiveAudienceModel: LiveAudienceModel? = null

    private var mLiveFragmentStateAdapter: LiveFragmentStateAdapter? = null
    private var mLiveChatAdapter: LiveChatAdapter? = null

    override fun dispatchEvent(eventType:Int, data:Any?) {
        when (eventType) {
            RoomEvent.LOGIN -> {
                //播放直播视频流
                mLiveAudienceModel?.let {
                    // The room is entered only once the audience model is set.
                    mMLVBController?.enterRoom(it.txRoomID)
                }
            }

            RoomEvent.ENTER_ROOM -> {
                mLiveChatAdapter?.run {
                    // The safety tip goes in first, then the room info, and the list is scrolled
                    // only after both are added.
                    addMsg(IMTips(getString(R.string.chat_safety_tips)))
                    mLiveAudienceModel?.roomModel?.room?.let {
                        IMSysTxt("课程内容：${it.roomName} <br> 讲师：${it.anchorName}").run {
                            addMsg(this)
                            // The same room-info message is also handed to the state adapter.
                            mLiveFragmentStateAdapter?.disposeMessage(this)
                        }
                    }
                    scrollNearBottom()
                }
                mMLVBController?.run {
                    getAudienceList()
                }
            }

            RoomEvent.GET_AUDIENCE_LIST -> {
                if (data is ArrayList<*>) {
                    val layAudiences = requireView().findViewById<AudiencesAvatarView>(R.id.ls_audiences)
                    // Only the last four entries are shown. Ten entries give indices 6 to 9, and
                    // fewer than four give all of them. Any item that is not an IAudienceInfo
                    // throws here.
                    for (item in data.subList((data.size - 4).coerceAtLeast(0), data.size)) {
                        layAudiences.addData(item as IAudienceInfo)
                    }
                    mLiveAudienceModel?.roomModel?.room?.run {
                        // Private classes cap the viewer count at the sign-up number, so 120
                        // viewers with 30 sign-ups shows 30. The capped value is written back into
                        // the room's roomPv.
                        if (mLiveAudienceModel!!.isPrivateClass) {
                            roomPv = mLiveAudienceModel!!.roomModel!!.signUpNum.coerceAtMost(roomPv)
                        }
                        requireView().findViewById<TextView>(R.id.tv_live_watch_number).text = "${roomPv}名观众"
                        requireView().findViewById<TextView>(R.id.tv_audiences_num).text = "${roomPv}人"
                    }
                    // The transition is started before onChangeTop so that its layout changes
                    // animate.
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root),
                        AutoTransition()
                    )
                    onChangeTop()
                }
                // This is sent even when the data is not a list.
                sendMessage(MessageUtil.buildCmd("AudienceEnterRoom"))
            }

            RoomEvent.SEND_MSG -> { // 发送成功
                // Sent and received messages share one handler. Data that is not an HSMessage
                // throws.
                disposeMessage(data as HSMessage)
            }

            RoomEvent.RECEIVE_MSG -> { // 收到信息
                disposeMessage(data as HSMessage)
            }

            RoomEvent.REQUEST_LINK_MIC -> { // 申请连麦
                joinPusher(data?.toString())
            }

            RoomEvent.KICKOUT_JOIN_ANCHOR -> { // 强制下麦
                // The link mic is torn down only if its view is present.
                if (mRoomViewManager.checkExist(ViewEnum.LIVE_LINK_MIC)) {
                    mRoomViewManager.setLiveLinkMic {
                        disposeLinkMic(false)
                    }
                }
            }

            RoomEvent.INVITE_JOIN_ANCHOR -> { // 受邀连麦
                if (data is AnchorInfo) {
                    requireView().findViewById<ConstraintLayout>(R.id.lay_live_root).postDelayed({
                        mInviteLinkMicDialog.setData(data, this)
                        mInviteLinkMicDialog.showAllowStyle()
                        mInviteLinkMicDialog.show(
                            requireFragmentManager(),
                            "LiveActivity"
                        )
                    }, if (liveActivity?.maximize() == true) 500 else 0)
                    mLiveAudienceModel?.run {
                        // This traceId is reused by the stop-link-mic tracking event when the link
                        // mic is closed.
                        traceId = System.currentTimeMillis().toString()
                        SensorsUtil.trackUserLinkMic("UserRequestMicrophone",hsRoomID,lecCode,traceId)
                    }

                }
            }

            RoomEvent.CANCEL_INVITE_JOIN_ANCHOR -> { // 取消邀请连麦
                ToastUtil.showToast("对方取消了邀请连麦")
                // The toast is always shown, but the dialog is dismissed only when data is
                // non-null.
                if (data != null) {
                    mInviteLinkMicDialog.dismiss()
                }
            }
            RoomEvent.AUDIENCE_LYRIC -> { // 更新音乐歌词
                if (data is MusicLyricModel) {
                    mRoomViewManager.setLyric {
                        setLyric(data)
                    }
                }
            }
            RoomEvent.ANCHOR_ENTER -> {
                if (data is AnchorInfo && mLiveAudienceModel?.clientConfig?.isCanLinkMic == true) {
                    val view = mTCVideoViewMgr.obtainVideoView(data)
                    mMLVBController?.let { LinkMicUtils.startRemoteView(it, view.binding, data) }
                    onLinkMicChange()
                }
            }
            RoomEvent.ANCHOR_EXIT -> {
                // The remote view is stopped only if a video view was actually recycled for this
                // anchor.
                if (data is AnchorInfo && mTCVideoViewMgr.recycleVideoView(data) != null) {
                    mMLVBController?.stopRemoteView(data)
                    onLinkMicChange()
                }
            }
        }
    }

    // region 连麦处理
    private fun disposeLinkMic(isOpenLinkMic: Boolean, accelerateURL: String? = null) {
        // Nothing happens when clientConfig is null.
        mLiveAudienceModel?.clientConfig?.apply {
            if (isOpenLinkMic) {
                openLinkMic()
                switchScreen()
                mRoomViewManager.setLiveLinkMic {
                    onChangeBottom()
                    // joinPusher runs only after the bottom bar has been changed.
                    if (isOpenLinkMic) joinPusher(accelerateURL)
                }
            } else {
                closeLinkMic()
                onChangeBottom()
                mRoomViewManager.removeView(ViewEnum.LIVE_LINK_MIC)

                mLiveAudienceModel?.run {
                    SensorsUtil.trackUserLinkMic("UserStopConnectMicrophone",hsRoomID,lecCode,traceId)
                }
            }
        }
    }

    fun onLinkMicChange() {
        val layLiveRoot = requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
        val layLinkmicView = requireView().findViewById<LinkMicView>(R.id.linkmic_view)
        val layVideoView = requireView().findViewById<FrameLayout>(R.id.lay_video_view)
        val tvHost = requireView().findViewById<RoundTextView>(R.id.tv_host)
        // A single child means only this stream is left. The view is pinned to the parent top, the
        // video fills the screen and the host label is hidden.
        if (layLinkmicView.childCount == 1) {
            ConstraintSet().run {
                clone(layLiveRoot)
                connect(layLinkmicView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                applyTo(layLiveRoot)
            }
            layVideoView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layVideoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layVideoView.requestLayout()
            tvHost.gone()
        } else {
            val barrierLevelUpgrade = requireView().findViewById<Barrier>(R.id.barrier_level_upgrade)
            ConstraintSet().run {
                clone(layLiveRoot)
                connect(layLinkmicView.id, ConstraintSet.TOP, barrierLevelUpgrade.id, ConstraintSet.BOTTOM)
                applyTo(layLiveRoot)
            }
            var w : Int
            var h : Float
            // Three or four tiles use half the screen width and five or more use a third, with
            // integer division. Height is 1.1 times the width, so 1080 px gives 540 by 594 or 360
            // by 396. Exactly two tiles sit side by side at 16:9, which is 540 by 960.
            if (layLinkmicView.childCount > 2) {
                tvHost.visible()
                w = UIUtils.getScreenWidth() / if (layLinkmicView.childCount <= 4) 2 else 3
                h = w * 1.1f
            } else {
                tvHost.gone()
                w = (UIUtils.getScreenWidth() / 2)
                h = (w * 1.7777778f)
            }
            layLinkmicView.forEachIndexed { _, view ->
                if (layLinkmicView.childCount > 2 && view == layVideoView) {
                    val tw = (0.33f * UIUtils.getScreenWidth())
                    view.layoutParams.width = tw.roundToInt()
                    view.layoutParams.height = (tw * 1.1).roundToInt()
                } else {
                    view.layoutParams.width = w
                    view.layoutParams.height = h.roundToInt()
                }
                view.requestLayout()
            }
        }
    }
    // endregion
    // region 消息列表
    fun appendMsg(mIMBase: IMBase) {
        // Every appended message goes to both the chat list and the state adapter.
        mLiveChatAdapter?.run {
            addMsg(mIMBase)
            scrollNearBottom()
        }
        mLiveFragmentStateAdapter?.run {
            disposeMessage(mIMBase)
        }
    }
    // endregion

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        getLog().e("errCode:${errCode},errMsg:${errMsg},Bundle:${extraInfo}")
        // Only -2301 gets handling; every other code is just logged.
        when (errCode) {
            -2301 -> { // 播放器网络断连
                onAnchorMockPause()
                if (mRoomViewManager.checkExist(ViewEnum.LIVE_LINK_MIC)) {
                    mRoomViewManager.setLiveLinkMic {
                        disposeLinkMic(false)
                    }
                }
            }
        }
    }

    private fun onAnchorMockPause() {
        // This guard stops the pause background from being added twice. It also acts only while
        // the room is live.
        if (!mRoomViewManager.checkExist(ViewEnum.LIVE_BG_PAUSE)) {
            if (mLiveAudienceModel?.roomModel?.room?.isLiveIng == true) {
                mLiveAudienceModel?.run {
                    presenter?.getRoomStatus(this.hsRoomID)
                    mRoomViewManager.setLiveBgPause(this.currentScreenMode)
                    requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)?.gone()
                }
            }
        }
    }
}
