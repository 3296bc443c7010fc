/*
 * Keeps the anchor's lottery state in one IMLottery object and shows either the posting dialog or
 * the winning dialog from it. bizType goes from "none" to "initiate" when a lottery is posted, is
 * resynced by "heartbeat", ends at "winning", and init() resets it. A CountDownTimer pushes the
 * remaining time to the dialog and the listener. When the timer ends, or the anchor opens early, a
 * delayed handler message asks the listener to request status, and "winning" cancels that message.
 * lotteryMap records which lottery ids are finished so late messages for them are dropped. Call
 * release() to stop the timer and any pending message.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentManager
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.log.Log
import com.bellevik.live.utils.shence.SensorsUtil

class AnchorLotteryManager(
        private val mLiveAnchorModel: LiveAnchorModel,
        private val fragmentManager: FragmentManager // 弹框通用
) {
    internal val log = Log(javaClass.simpleName)

    var mLotteryListener: LotteryListener? = null

    /**
     * Assigned in the init block at the bottom, which then calls init() to set the "none" state.
     */
    private val mLottery: IMLottery

    internal val winningWhat = 100

    /**
     * Maps lotteryId to false while that lottery runs and to true once it is drawn or reset;
     * entries are never removed.
     */
    private val lotteryMap = hashMapOf<Long, Boolean>()

    /**
     * 主播 弹窗
     */
    internal val mAnchorLotteryDialog: AnchorLotteryDialog by lazy {
        AnchorLotteryDialog.newInstance(mLiveAnchorModel.settingModel?.anchorId
                ?: "", mLiveAnchorModel.hsRoomID).also { dialog ->
            dialog.mLotteryListener = object : AnchorLotteryDialog.LotteryListener {
                override fun postedLottery(prizeModel: IMLottery.LotteryPrizeModel) {
                    posted(prizeModel)
                }

                // Uses a 3 s delay before asking for status, instead of the 10 s used when the
                // countdown ends by itself.
                override fun earlierOpenLottery() {
                    log.d("lottery 提前开奖")
                    cancelTimer()
                    mAnchorLotteryDialog.updateTime(0)
                    mLotteryListener?.onLotteryTick(0)
                    mHandler.sendEmptyMessageDelayed(winningWhat, 3000)
                }
            }
        }
    }

    // 中奖弹窗
    private val mAnchorLotteryWinningDialog by lazy {
        AnchorLotteryWinningDialog.newInstance().also { dialog ->
            dialog.mLotteryListener = object : AnchorLotteryWinningDialog.LotteryListener {
                // Resets to "none" before reopening, so showDialog takes the posting branch with
                // no prize, tracked as "20".
                override fun nextLottery() {
                    dialog.dismiss()
                    init()
                    // 再来一次
                    showDialog("20")
                }
            }
        }
    }

    /**
     * First closes whichever dialog is attached and showing, so only one dialog is visible at a
     * time. A bizType outside the listed cases shows nothing.
     */
    fun showDialog(trackContent: String = "10") {
        if (mAnchorLotteryDialog.fragmentManager != null) {
            if (mAnchorLotteryDialog.isShowing) {
                mAnchorLotteryDialog.dismiss()
            }
        }

        if (mAnchorLotteryWinningDialog.fragmentManager != null) {
            if (mAnchorLotteryWinningDialog.isShowing) {
                mAnchorLotteryWinningDialog.dismiss()
            }
        }


        when (mLottery.bizType) {
            "none", "heartbeat", "initiate" -> {
                if (mLottery.bizType == "none") {
                    mAnchorLotteryDialog.mLotteryPrizeModel = null
                } else {
                    mAnchorLotteryDialog.mLotteryPrizeModel = mLottery.lotteryPrizeModel
                }
                mAnchorLotteryDialog.bizType = mLottery.bizType
                mAnchorLotteryDialog.screenOrientation = mLiveAnchorModel.screenMode
                mAnchorLotteryDialog.show(fragmentManager, "post")
                val hsRoomID = mLiveAnchorModel.hsRoomID
                val anchorId = mLiveAnchorModel.settingModel?.anchorId ?: ""
                SensorsUtil.trackLottery(hsRoomID, anchorId, trackContent)
            }
            "winning" -> {
                mAnchorLotteryWinningDialog.screenOrientation = mLiveAnchorModel.screenMode
                mAnchorLotteryWinningDialog.setData(mLottery.lotteryPrizeModel, mLottery.lotteryWinModel)
                mAnchorLotteryWinningDialog.show(fragmentManager, "winning")
            }
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // Changing only values keeps the map's structure, so iterating while writing is fine;
        // every known lottery counts as finished from here on.
        lotteryMap.entries.forEach {
            lotteryMap[it.key] = true
        }
        mLottery.bizType = "none"
        mLottery.lotteryPrizeModel = null
        mLottery.lotteryWinModel = null
        mLotteryListener?.onLotteryStatus(mLottery.bizType)
        log.d("init Lottery")
        mAnchorLotteryDialog.bizType = mLottery.bizType
    }

    /**
     * 发布抽奖
     * @param prizeModel
     */
    fun posted(prizeModel: IMLottery.LotteryPrizeModel) {
        // false marks the lottery as running, so update() accepts messages for it.
        lotteryMap[prizeModel.lotteryId] = false
        mLottery.bizType = "initiate"
        startTimer(prizeModel.lotteryRemainingTime)
        mLottery.lotteryPrizeModel = prizeModel
        mLotteryListener?.onLotteryStatus(mLottery.bizType)
        log.d("posted Lottery")
        mAnchorLotteryDialog.bizType = mLottery.bizType
    }

    /**
     * 更新抽奖状态信息
     * @param imLottery
     */
    fun update(imLottery: IMLottery) {
        if (imLottery.bizType == "advance") {
            // 主播忽略advance
            log.d("过滤lottery_advance")
            return
        }
        val lotteryPrizeModel = imLottery.lotteryPrizeModel
        if (lotteryPrizeModel != null) {
            // Only ids already marked true are dropped; an id the map has never seen passes
            // through.
            if (lotteryMap[lotteryPrizeModel.lotteryId] == true) {
                // 已经开奖
                return
            }
        }

        log.d("lottery bizType：${imLottery.bizType}")

        // An incoming initiate restarts the countdown from that message's remaining time, through
        // the same path as a local post.
        if (imLottery.bizType == "initiate") {
            // 收到initiate 走post逻辑
            posted(imLottery.lotteryPrizeModel)
            return
        }
        mLottery.lotteryPrizeModel = imLottery.lotteryPrizeModel
        mLottery.lotteryWinModel = imLottery.lotteryWinModel
        mLottery.bizType = imLottery.bizType
        when (mLottery.bizType) {
            "winning" -> {
                cancelTimer()
                log.d("lottery 开奖成功(中奖人数：${mLottery.lotteryWinModel.prizeWinUserList?.size
                        ?: 0})")
                // Marks the lottery finished so repeated winning messages for it are ignored.
                lotteryMap[mLottery.lotteryPrizeModel.lotteryId] = true
                showDialog()
                // The result has arrived, so any pending status request is dropped.
                mHandler.removeMessages(winningWhat)
            }
            "heartbeat" -> {
                // Restarts the countdown from the remaining time in the message, which corrects
                // local timer drift.
                imLottery.lotteryPrizeModel?.also { prizeModel ->
                    log.d("lottery 时间校准")
                    startTimer(prizeModel.lotteryRemainingTime)
                }
            }
        }
        mLotteryListener?.onLotteryStatus(mLottery.bizType)
        mAnchorLotteryDialog.bizType = mLottery.bizType
    }


    /**
     * Example: 65000 ms gives a tick about every second down to 0, then onFinish after about 65 s,
     * and a status request 10 s later unless "winning" arrives first.
     */
    private fun startTimer(lotteryRemainingTime: Long) {
        cancelTimer()
        mCountDownTimer = object : CountDownTimer(lotteryRemainingTime, 1000) {
            override fun onFinish() {
                mAnchorLotteryDialog.updateTime(0)
                mLotteryListener?.onLotteryTick(0)
                // 10秒后仍未收到开奖结果时主动查询状态
                mHandler.sendEmptyMessageDelayed(winningWhat, (10 * 1000).toLong())
            }

            override fun onTick(millisUntilFinished: Long) {
                mAnchorLotteryDialog.updateTime(millisUntilFinished)
                mLotteryListener?.onLotteryTick(millisUntilFinished)
            }
        }
        mCountDownTimer?.start()
    }

    private var mCountDownTimer: CountDownTimer? = null
    internal fun cancelTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }


    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this manager must be
     * created on a thread that has one.
     */
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == winningWhat) {
                mLotteryListener?.requestLotteryStatus()
            }
        }
    }

    /**
     * Runs after the property initializers above it, so lotteryMap already exists when init()
     * iterates it.
     */
    init {
        mLiveAnchorModel.settingModel.let { settingModel ->
            this.mLottery = IMLottery().also {
                it.roomID = settingModel.roomId
                it.lotteryLecturerModel = IMLottery.LotteryLecturerModel().apply {
                    this.lecturerAvatar = settingModel.anchorAvatar
                    this.lecturerName = settingModel.anchorName
                    this.lecturerCode = settingModel.anchorId
                }
            }
            init()
        }
    }

    /**
     * Stops the countdown and removes the pending status request, so neither the timer nor the
     * handler calls the listener afterward.
     */
    fun release() {
        cancelTimer()
        mHandler.removeMessages(winningWhat)
        log.d("lottery release")
    }

    /**
     * requestLotteryStatus comes from the delayed handler message, onLotteryTick gets the
     * remaining ms (0 at the end), and onLotteryStatus follows each state change.
     */
    interface LotteryListener {
        fun requestLotteryStatus()
        fun onLotteryTick(millisUntilFinished: Long)
        fun onLotteryStatus(@IMLottery.Lottery bizType: String)
    }
}
