package com.bellevik.live.modules.main.live.audience.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.RePlayEventModel
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryManager
import com.bellevik.live.modules.main.live.audience.model.ApolloConfigModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomGiftModel
import com.bellevik.live.modules.main.live.audience.model.ShareWriteModel
import com.bellevik.live.modules.main.live.audience.model.UserRoomInfoModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.share.ShareUtil
import com.bellevik.live.widget.web.WebUrlUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.Random

/**
 * 观众端直播间页面
 */
class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView, MLVBController.IRoomCallBack,
    PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener, ILiveFragment {

    var mMLVBController: MLVBAudienceController? = null
    var mLiveAudienceModel: LiveAudienceModel? = null
    var mRePlayEventModels: ArrayList<RePlayEventModel>? = null
    var mLotteryManager: LotteryManager? = null


    companion object {
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveFragment {
            val fragment = LiveFragment()
            val bundle = Bundle()
            // The "LiveModel" key must match the key used when the fragment reads its arguments.
            bundle.putParcelable("LiveModel", mLiveAudienceModel)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * 回放消息
     */
    override fun onReplayEventMsgSuccess(rePlayEventModels: ArrayList<RePlayEventModel>) {
        this.mRePlayEventModels = rePlayEventModels
    }

    override fun onReplayEventMsgFail(error: String?) {
        // Retries with no limit: each failure schedules another fetch 5 s later, for as long as
        // failures keep coming.
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root).postDelayed({
            getReplayEventMsg()
        }, 5000)
    }

    /**设置回播seekBar*/
    override fun onShareM3u8UrlSuccess(m3u8Url: String?, time: Int) {
        mLiveAudienceModel?.let {
            val coverImg = it.roomModel.room.coverImg
            if (m3u8Url != null) {
                mRoomViewManager.setRePlaySeekBar { seekBar ->
                    seekBar.setReplayInfo(m3u8Url, coverImg, time)
                }
            }
        }
    }

    /**
     * 获取直播间送礼物，道具列表
     */
    override fun onRoomGiftsSuccess(roomGiftModels: ArrayList<RoomGiftModel>?) {
        if (roomGiftModels != null) {
            mLiveAudienceModel?.let {
                it.currencyGiftModel.giftModels = roomGiftModels

            }
        }

    }

    override fun onBalanceSuccess(balance: Long) {
        mLiveAudienceModel?.let {
            it.currencyGiftModel.balance = balance

        }
    }

    override fun onExchangeSuccess(exchange: Int) {
        mLiveAudienceModel?.let {
            it.currencyGiftModel.exchange = exchange
        }
    }

    override fun onUserRoomInfoSuccess(mUserRoomInfoModel: UserRoomInfoModel?) {
        if (mLiveAudienceModel != null && mUserRoomInfoModel != null) {
            mLiveAudienceModel!!.userRoomInfoModel = mUserRoomInfoModel
            if (!mUserRoomInfoModel.wxGroupList.isNullOrEmpty()) {
                // The fun-group icon is only ever made visible here, never hidden, when the
                // refreshed info has no groups.
                visible(requireView().findViewById<ImageView>(R.id.iv_fun_group))
            }
            loadUserRoomInfo()
        }
    }

    override fun onShareWriteSuccess(shareWriteModel: ShareWriteModel?) {
        mLiveAudienceModel?.shareWriteModel = shareWriteModel
    }

    override fun onLotteryResultSuccess(
        resultId: Long,
        lotteryWinModel: IMLottery.LotteryWinModel?
    ) {
        // A winner model arriving with no lottery manager is treated like a missing result and
        // queried again.
        if (lotteryWinModel != null && mLotteryManager != null) {
            mLotteryManager!!.setLotteryResult(lotteryWinModel)
            return
        }
        // 1~11秒随机延时后重新查询开奖结果
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.postDelayed(
            {
                presenter?.queryLotteryResult(resultId)
            },
            (1000 + Math.random() * 10 * 1000).toLong()
        )
    }


    /**
     * The star is announced to the room only after the server accepted it, one star per share.
     */
    override fun onSendStarSuccess() {
        sendMessage(MessageUtil.buildSendStar(1))
    }

    /*---------------------------送星星---------------------*/
    override fun onStarShareInfoSuccess(mApolloConfigModel: ApolloConfigModel?) {
        if (mApolloConfigModel != null) {
            mLiveAudienceModel?.let {
                val room = it.roomModel?.room
                if (room != null) {
                    val mytMap = HashMap<String, String>()
                    mytMap["{roomPv}"] = room.roomPv.toString()
                    mytMap["{anchorName}"] = room.anchorName
                    mytMap["{roomName}"] = room.roomName
                    mytMap["{sku}"] = (it.roomModel?.subject?.skuName ?: "直播")
                    mytMap["{userName}"] = UserManager.manager.userInfo.nickname ?: "我"

                    mytMap["{fansLevel}"] = (it.shareWriteModel?.fansLevel ?: "粉丝")
                    mytMap["{lecturerFansNumber}"] = (it.shareWriteModel?.fans?.toString()
                        ?: "千名")
                    mytMap["{freeCourseNumber}"] = (it.shareWriteModel?.freeCourse?.toString() ?: "1")

                    var index = 0
                    var mText = ""
                    val liveTitle = mApolloConfigModel.liveTitle
                    if (room.isLiveIng && !liveTitle.isNullOrEmpty()) {
                        // The isNullOrEmpty guard matters here because nextInt(0) throws. The
                        // index is in [0, size - 1].
                        index = (Random().nextInt(liveTitle.size))
                        mText = liveTitle[index]
                        // Every placeholder is replaced in turn. For example, with the
                        // placeholders filled, "{anchorName}的{roomName}" becomes the anchor name
                        // followed by 的 and the room name. Placeholders the map lacks stay as
                        // literal text.
                        mytMap.forEach { params ->
                            mText = mText.replace(params.key, params.value)
                        }
                    }
                    // Checked after the live branch, so when a room reports both live and
                    // playback, the replay title wins and its index is the one sent as titleIndex.
                    if (room.isPlayback) {
                        val replayTitle = mApolloConfigModel.replayTitle
                        if (!replayTitle.isNullOrEmpty()) {
                            index = (Random().nextInt(replayTitle.size))
                            mText = replayTitle[index]
                            mytMap.forEach { params ->
                                mText = mText.replace(params.key, params.value)
                            }
                        }
                    }

                    // When no title list applies, mText stays empty and nothing is shared. The
                    // method still returns below without a toast.
                    if (!TextUtils.isEmpty(mText)) {
                        var map = HashMap<String, Any?>()
                        map["roomId"] = it.hsRoomID
                        map["roomStatus"] = room.roomStatus
                        map["userId"] = UserManager.manager.userInfo.userId
                        map["sharedTime"] = System.currentTimeMillis()
                        map["titleIndex"] = index
                        map["appType"] = "example-app"
                        map["channel"] = "XCKP"
                        val shareURL =
                            WebUrlUtils.joinUrl("https://guide.app.example/hybrid-app/StarsShare", map)
                        // Typed Any because the image is either a URL String or a drawable
                        // resource Int. The order tried is config icon, then room cover, then
                        // launcher icon.
                        val shareMImg: Any = when {
                            !TextUtils.isEmpty(mApolloConfigModel.icon) -> {
                                mApolloConfigModel.icon
                            }
                            !TextUtils.isEmpty(room.coverImg) -> {
                                room.coverImg
                            }
                            else -> {
                                R.mipmap.ic_launcher
                            }
                        }
                        ShareUtil.shareWeb(
                            activity,
                            shareURL,
                            mText,
                            mApolloConfigModel.desc,
                            shareMImg,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            object : UMShareListener {
                                override fun onStart(platform: SHARE_MEDIA?) {
                                }

                                // A star is requested only on a reported share result. Error and
                                // cancel send nothing.
                                override fun onResult(platform: SHARE_MEDIA?) {
                                    presenter?.sendStar(it.hsRoomID)
                                }

                                override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                                }

                                override fun onCancel(platform: SHARE_MEDIA?) {
                                }
                            })
                    }
                    return
                }
            }
            // Reached only when the room model or room is null.
            ToastUtil.showToast("缺失直播间配置")
        } else {
            ToastUtil.showToast("获取送星星配置失败")
        }

    }

    /**
     * 参与抽奖
     */
    private fun sendJoinLottery(toUserID: String) {
        val mImLottery = IMLottery()
        mImLottery.bizType = "joinLottery"
        msgLoader(mImLottery)
        // Sent point-to-point to toUserID rather than to the room.
        val mHSMessage = HSMessage("ActivityLottery-V2", mImLottery)
        mMLVBController?.sendC2CCustomMsg(toUserID, mHSMessage)
    }

    fun sendMessage(mMsg: HSMessage) {
        // Sender fields are stamped before routing, so both live and playback messages carry the
        // current user.
        if (mMsg.data is IMBase) {
            msgLoader(mMsg.data as IMBase)
        }
        mLiveAudienceModel?.roomModel?.room?.let { room ->
            when {
                // Live messages go out through the controller. Playback messages are stamped with
                // the seek bar position and handled locally. A room in neither state drops the
                // message.
                room.isLiveIng -> {
                    mMLVBController?.sendMessage(mMsg)
                }
                room.isPlayback -> {
                    mRoomViewManager.setRePlaySeekBar { seekBar ->
                        mMsg.time = seekBar.progress.toLong()
                    }
                    disposeMessage(mMsg)
                }
            }
        }
    }

    /**
     * 30秒后若暂停背景仍在，重新查询直播间状态
     */
    private fun postDelayedGetRoomStatus() {
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.postDelayed({
            // Re-queries only if the pause background is still shown after 30 s. A stream that
            // resumed in the meantime triggers nothing.
            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LIVE_BG_PAUSE) && mLiveAudienceModel != null && presenter != null) {
                presenter!!.getRoomStatus(mLiveAudienceModel!!.hsRoomID)
            }
        }, 30 * 1000L)
    }

    /**
     * 消息加载器
     */
    private fun msgLoader(mIMBase: IMBase): IMBase {
        mIMBase.roomID = mLiveAudienceModel?.roomId
        UserManager.manager.userInfo.apply {
            mIMBase.userID = userId
            mIMBase.userName = nickname
            mIMBase.nickName = nickname
            mIMBase.userAvatar = avatar
            mIMBase.headPic = avatar
            // A missing level yields "lv0"; level 3 yields "lv3".
            mIMBase.epithet = "lv${mLiveAudienceModel?.roomLevelModel?.level ?: 0}"
        }
        // Mutates and returns the same instance passed in.
        return mIMBase
    }

}
