package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.model.LiveCourseBean
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.RoomInfoBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.course.buy.PaidCourseDetailActivity
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.modules.main.live.audience.model.ClientConfig
import com.bellevik.live.modules.main.live.audience.model.FansTagModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel
import com.bellevik.live.modules.main.live.audience.model.RoomInfoModel
import com.bellevik.live.modules.main.live.audience.model.RoomLevelModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.widget.LinkMicView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.wxapi.WXPayResult
import java.util.Stack
import org.greenrobot.eventbus.EventBus

class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView,
    MLVBController.IRoomCallBack, PlayerController.ICallback, View.OnClickListener,
    FlowerRegulation.Listener, ILiveFragment {

    private var mMLVBController: MLVBAudienceController? = null
    private var mLiveAudienceModel: LiveAudienceModel? = null
    /**
     * Paid rewards wait here until the user's room level comes back. They are popped in reverse
     * order, so the most recent reward is sent first.
     */
    private val mRewardGiftQueue = Stack<LiveProductModel.RewardPrice>()

    override fun onPictureInPictureChanged(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            autoFullScreen()
            val viewGroup = requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
            // Every direct child of the root is faded out, not removed. An empty root gives an
            // empty range.
            for (index in 0..(viewGroup.childCount - 1)) {
                viewGroup.getChildAt(index).alpha = 0f
            }
            val mRoomViewManager1 = getMRoomViewManager()
            // The seek bar is only touched once it has been created.
            if (mRoomViewManager1.checkExist(RoomViewManager.ViewEnum.REPLAY_SEEK_BAR)) {
                val mRoomViewManager2 = getMRoomViewManager()
                mRoomViewManager2.setRePlaySeekBar { it.alpha = 0f }
            }
            // 连麦画面和底部浮层保持可见
            requireView().findViewById<LinkMicView>(R.id.linkmic_view).alpha = 1f
            requireView().findViewById<FrameLayout>(R.id.lay_floating_layer_low).alpha = 1f
        } else {
            val viewGroup = requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
            for (index in 0..(viewGroup.childCount - 1)) {
                viewGroup.getChildAt(index).alpha = 1f
            }
            val mRoomViewManager1 = getMRoomViewManager()
            if (mRoomViewManager1.checkExist(RoomViewManager.ViewEnum.REPLAY_SEEK_BAR)) {
                val mRoomViewManager2 = getMRoomViewManager()
                mRoomViewManager2.setRePlaySeekBar { it.alpha = 1f }
            }
            // 退出画中画后按屏幕模式和直播状态恢复小屏
            mLiveAudienceModel?.roomModel?.room?.apply {
                // Return to small screen for screen mode 1, when a cover layer is shown, or for
                // mode 0 when the room is neither live nor playback. With no room data, always
                // return to small screen.
                if (screenMode == 1 || getMRoomViewManager().isCoverLayer || (screenMode == 0 && !isLiveIng && !isPlayback)) {
                    autoSmallScreen()
                }
            } ?: autoSmallScreen()
        }
    }

    override fun onFlowerListener(count: Int) {
        sendMessage(MessageUtil.buildLike(count, mLiveAudienceModel?.isBarrage ?: false))
    }

    internal fun showLinkMic() {
        mLiveAudienceModel?.let { model ->
            getMLinkMicDialog().setOnLinkMicListener(object : LinkMicDialog.LinkMicListener {

                override fun onOpenLinkMic() {
                    // 申请连麦
                    model.isWaitLinkMic = true
                    presenter?.pushLinkMic(model.roomCreator)
                }

                override fun onCancelLinkMic() {
                    cancelLinkMic()
                }

                override fun onCloseLinkMic() {
                    quitLinkMic()
                }
            })
            getMLinkMicDialog().show(childFragmentManager, "linkMic")
        }
    }

    internal fun cancelLinkMic() {
        mLiveAudienceModel?.apply {
            // 调用 取消连麦接口
            if (isWaitLinkMic) presenter?.popLinkMic(roomCreator)
        }
        // The controller's pending join is cancelled even when no request was sent.
        mMLVBController?.cancelJoinAnchor()
        getMLinkMicDialog().dismiss()
    }

    fun joinPusher(accelerateURL: String?) {
        getMLinkMicDialog().dismiss()
        disposeLinkMic(true, accelerateURL)
    }

    internal fun quitLinkMic() {
        // Local link-mic state is cleared before the quit request. Both the result and the error
        // are ignored.
        disposeLinkMic(false)
        mMLVBController?.quitJoinAnchor(object : IMLVBLiveRoomListener.QuitAnchorCallback {
            override fun onSuccess() {
            }

            override fun onError(errCode: Int, errInfo: String?) {
            }
        })
    }

    override fun onLiveRoomSuccess(roomModel: RoomInfoBean.DataBean?) {
        // With no room, fall back to the lecturer lookup. With a room, fetch the full info by its
        // roomId.
        if (roomModel == null) {
            mLiveAudienceModel?.apply {
                presenter?.getLecturer(lecCode)
            }
        } else {
            mLiveAudienceModel?.roomId = roomModel.roomId
            requestRoomInfoByRoomId()
        }
    }

    override fun onLecturerSuccess(lecturerModel: LecturerModel) {
        mLiveAudienceModel?.apply {
            // This builds a minimal room from lecturer data with a default ClientConfig, so later
            // code can read room fields.
            roomModel = RoomInfoModel()
            roomModel.room = RoomModel()
            roomModel.room.postCode =lecturerModel.postCode
            roomModel.room.anchorAvatar = lecturerModel.avatar
            roomModel.room.anchorName = lecturerModel.name
            roomModel.room.anchorDesc = lecturerModel.titles
            roomModel.setFollowed(lecturerModel.followed)
            clientConfig = ClientConfig()
            disposeRoomModel()
        }
    }

    override fun onLiveRoomInfoSuccess(roomInfoModel: RoomInfoModel) {
        mLiveAudienceModel?.apply {
            this.roomModel = roomInfoModel
            roomInfoModel.conf?.apply {
                if (permission == -2) {
                    ToastUtil.showToast("因你在直播间违规发言，已被限制观看")
                    getLiveActivity()?.finish()
                    // Inside the inline `apply` blocks, `return` leaves onLiveRoomInfoSuccess
                    // itself, so a blocked viewer never reaches disposeRoomModel, but roomModel
                    // has already been replaced.
                    return
                }
                // An unpaid priced room opens the payment path and stops here. The permission -1
                // kick-out is only checked when the room has no price.
                roomPrice?.apply {
                    if (!isPayed) {
                        onNeedPayLive(roomInfoModel.subjectCode)
                        return
                    }
                } ?: apply {
                    if (permission == -1) {
                        ToastUtil.showToast(R.string.live_audience_kick_out)
                        getLiveActivity()?.finish()
                        return
                    }
                }
            }
        }
        disposeRoomModel()
    }

    override fun onNeedPayLive(subjectCode: String?) {
        ToastUtil.showToast(getString(R.string.live_room_no_pay))
        // The course page opens only for a non-empty code, but the live activity is finished
        // either way.
        if (subjectCode != null && subjectCode.isNotEmpty()) {
            var companion = PaidCourseDetailActivity.Companion
            var context = getContext()!!
            companion.startThisActivity(context, subjectCode)
        }
        getLiveActivity()?.finish()
    }

    override fun onLiveRoomInfoFail(error: String) {
        showLiveException(error)
    }

    override fun onLinkMicStatusSuccess(status: String) {
        mLiveAudienceModel?.apply {
            val clientConfig = this.clientConfig
            getMRoomViewManager().setLinkMicTips { view ->
                view.setData(status == "on")
                view.setOnClickListener(this@LiveFragment)
            }
            clientConfig!!.isCanLinkMic = status == "on"
            // When link mic is switched off, an open link-mic dialog is closed.
            if (!this.clientConfig!!.isCanLinkMic) getMLinkMicDialog().dismiss()
        }
    }

    override fun onPayOrderSuccess(mOrderPayModel: OrderPayModel, productModel: LiveProductModel) {
        mOrderPayModel.toPay(object : WXPayResult(), WXPayResult.WXPayListener {
            override fun paySuccess() {
                // The activity is maximized after both success and failure.
                getLiveActivity()?.maximize()
                if (productModel is LiveProductModel.RewardPrice) {
                    // 2 * 1000L gives a 2000 ms delay.
                    setDelayedFollow(RunnableTaskType.DELAYED_START, 2 * 1000L)
                    mLiveAudienceModel?.let {
                        if (it.roomModel?.room != null) {
                            // The reward is queued only when room data exists. Otherwise nothing
                            // is queued and no level request is made.
                            mRewardGiftQueue.push(productModel)
                            mLiveAudienceModel?.let { model ->
                                presenter?.getUserRoomLevel(model.lecCode)
                            }
                        }
                    }
                } else if (productModel is LiveProductModel.RoomPrice) {
                    // 房间付费无需处理
                } else if (productModel is LiveProductModel.LinkMicPrice) {
                    ToastUtil.showToast("付费成功")
                    (productModel as LiveProductModel.LinkMicPrice).tips = 0
                    showLinkMic()
                }
            }

            override fun payFailed() { getLiveActivity()?.maximize() }
        })
    }

    override fun onUserRoomLevelSuccess(model: FansTagModel) {
        mLiveAudienceModel?.apply {
            var newLevelModel = UserRoomLevelUtil.getLevelModel(model.fansTag)
            // An unknown fansTag falls back to level 0 with an empty name.
            newLevelModel = newLevelModel ?: RoomLevelModel(0, "")
            // The stored level only ever rises; a lower value from the server is ignored.
            if (roomLevelModel == null) {
                roomLevelModel = newLevelModel
            } else if (newLevelModel.level > roomLevelModel!!.level) {
                roomLevelModel = newLevelModel
            }
            nexLevelGap = model.nextTagGap
            // Every queued reward is sent only after roomLevelModel and nexLevelGap have been
            // updated. The queue is empty afterwards.
            while (mRewardGiftQueue.size > 0) {
                sendMessage(MessageUtil.buildReward(mRewardGiftQueue.pop(), isBarrage))
            }
        }
    }

    override fun onCourseWareSuccess(bean: LiveCourseBean) {
        mLiveAudienceModel?.apply {
            roomModel?.room?.apply {
                getMCourseDialog().setData(bean, this,currentScreenMode)
                getMCourseDialog().show(getChildFragmentManager(), "courseWare")
            }
        }
    }

    override fun onFollowSuccess(isFollowed: Int, isChooseMusicAuto: Boolean) {
        mLiveAudienceModel?.apply {
            roomModel?.apply {
                setFollowed(isFollowed)
                checkFollowed()
                EventBus.getDefault().post(ClickEvent(ClickEvent.Type.LIVE_FOLLOW_SUCCESS, null, null))
                if (this.isFollowed) {
                    setDelayedFollow(RunnableTaskType.DELAYED_CANCEL)
                    room?.apply {
                       // The subscribe button is marked as signed up only for rooms that are not
                       // live.
                       if (isNoLive) {
                        requireView().findViewById<TextView>(R.id.tv_live_subscribe)?.isSelected= true
                        requireView().findViewById<TextView>(R.id.tv_live_subscribe)?.text= "已报名"
                    }
                   }
                    // A follow triggered by a song request shows a notice instead of opening
                    // share.
                    if (isChooseMusicAuto) {
                        ToastUtil.showToast("关注才能点歌，已为您关注主播")
                    } else {
                        onShareMini()
                    }
                }
            }
        }
    }

    override fun onSubscribeCourseSuccess(isSignUp: Boolean) {
        mLiveAudienceModel?.apply {
            roomModel.signUp(isSignUp)
            getMRoomViewManager().setLiveSubscribeView { it.setData(this) }
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.COURSE_APPLY_SUCCESS, null, SignUpEvent(roomModel.subjectCode, isSignUp)))
        }
    }

    override fun onLiveFinishInfoSuccess(model: RoomModel) {
        mLiveAudienceModel?.apply {
            roomModel.room.apply {
                startTime = model.startTime
                finishTime = model.finishTime
                roomPv = model.roomPv
                calllikeNumber = model.calllikeNumber
            }
            // The UI is refreshed only after the end-of-live fields have been copied.
            onChangeUIByRoomStatus()
        }
    }

    override fun onRoomStatusSuccess(roomStatus: Int) {
        mLiveAudienceModel?.apply {
            roomModel?.room?.apply {
                // 直播中收到结束状态
                if (isLiveIng && roomStatus == 3) {
                    onLiveEnd()
                    // Ending the live stops the status polling.
                    return
                }
            }
        }
        // In every other case polling is rescheduled.
        postDelayedGetRoomStatus()
    }

    override fun onRoomStatusFail(error: String?) {
        // A failed status request is also rescheduled, so polling continues after errors.
        postDelayedGetRoomStatus()
    }
}
