/*
 * Drives the audience side of a live-room lottery: setLotteryInfo takes each lottery message,
 * branches on its bizType, restarts the countdown, fills and shows the join, win or not-win
 * dialog, and then reports to an optional LotteryListener. Join and win state live in the
 * companion object, so every instance shares them, and checkAwardStatus reads them later to reopen
 * a dialog that was skipped in picture-in-picture mode. The lazily built dialogs get this manager
 * as their ILotteryListener, so their win-record and share clicks come back here.
 * destroyLotteryManager stops the timer and dismisses the dialogs.
 */
package com.bellevik.live.modules.main.live.audience.manager

import android.app.Activity
import android.os.CountDownTimer
import androidx.fragment.app.FragmentManager
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.dialog.LiveAwardAudienceDialog
import com.bellevik.live.modules.main.live.audience.dialog.LiveAwardNotWinAudienceDialog
import com.bellevik.live.modules.main.live.audience.dialog.LiveAwardWinAudienceDialog
import com.bellevik.live.modules.main.live.audience.dialog.WinRecordDialog
import com.bellevik.live.modules.main.live.audience.fragment.ILotteryListener
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.log.LogUtils

/**
 * 观众端抽奖管理：处理抽奖消息、倒计时及各抽奖弹窗
 */
class LotteryAudienceManager(
    private var mActivity: Activity,
    private val fragmentManager: FragmentManager,
    private val mAudienceInfo: LiveAudienceModel
) : ILotteryListener {

    /**
     * These fields are static state shared by all managers. After a winning message, joinStatus is
     * set to -1, which matches neither WAIT_JOIN nor ALREADY_JOIN, so checkAwardStatus shows a
     * result dialog instead of the join dialog.
     */
    companion object {
        /**
         * 未参与
         */
        const val WAIT_JOIN = 1

        /**
         * 已参与
         */
        const val ALREADY_JOIN = 2

        /**
         * 中奖状态：中奖、未中奖
         */
        const val WIN_STATUS = 8
        const val NO_WIN_STATUS = 9

        /**
         * 参与状态　1：未参与　2：已经参与
         */
        var joinStatus = WAIT_JOIN
        var winStatus = NO_WIN_STATUS
        fun newInstance(
            mActivity: Activity,
            fragmentManager: FragmentManager,
            mAudienceInfo: LiveAudienceModel
        ): LotteryAudienceManager {
            return LotteryAudienceManager(mActivity, fragmentManager, mAudienceInfo)
        }
    }
    
    /**
     * Only one countdown runs at a time, because startTimer cancels the previous one first.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Guards the winning branch so a repeated winning message shows the result only once. An
     * initiate or heartbeat message clears it again.
     */
    private var isOpenPrize = false

    private var listener : LotteryListener ?= null

    /**
     * Holds the latest message that showDialog renders; setLecturerModel may create an empty one
     * before any message arrives.
     */
    private var lottery :IMLottery? = null

    private val mLiveAwardAudienceDialog: LiveAwardAudienceDialog by lazy {
        LiveAwardAudienceDialog.newInstance()
    }

    private val mNotWinDialog: LiveAwardNotWinAudienceDialog by lazy {
        LiveAwardNotWinAudienceDialog.newInstance()
    }

    private val mWinDialog: LiveAwardWinAudienceDialog by lazy {
        LiveAwardWinAudienceDialog.newInstance()
    }


    /**
     * roomId is read once, on first use, and the dialog keeps that value.
     */
    private val mWinRecordDialog: WinRecordDialog by lazy {
        WinRecordDialog.newInstance(mAudienceInfo.roomId)
    }

    fun setOnLotteryListener(listener: LotteryListener){
        this.listener = listener
    }


    /**
     * A null message only rewires the dialog listeners. In picture-in-picture mode, dialog data
     * and state are still updated, but nothing is shown.
     */
    fun setLotteryInfo(imLottery: IMLottery?,isInPictureInPictureMode: Boolean){
        initShareListener()
        if (imLottery != null) {
            lottery = imLottery
            when(imLottery.bizType){
                "initiate" ->{
                    joinStatus = WAIT_JOIN
                    isOpenPrize = false
                    LogUtils.e("抽奖----->发起抽奖")
                    mNotWinDialog.dismiss()
                    mWinDialog.dismiss()
                    mLiveAwardAudienceDialog.setData(imLottery)

                    val lotteryPrizeModel = imLottery.lotteryPrizeModel

                    startTimer(lotteryPrizeModel.lotteryRemainingTime)

                     // Called whether or not picture-in-picture is active, unlike showDialog.
                     listener?.setMaximize()

                    if (!isInPictureInPictureMode) {
                        showDialog()
                    }
                }
                "heartbeat" ->{
                    LogUtils.e("抽奖----->抽奖心跳")
                    // A heartbeat only resyncs the countdown to the remaining time and leaves the
                    // dialogs and joinStatus untouched.
                    isOpenPrize = false
                    var lotteryPrizeModel = imLottery.lotteryPrizeModel
                    val lotteryRemainingTime = lotteryPrizeModel.lotteryRemainingTime
                    startTimer(lotteryRemainingTime)
                }
                "winning" ->{
                    LogUtils.e("抽奖----->中奖通知")

                    if(!isOpenPrize){
                        isOpenPrize = true
                        joinStatus = -1
                        var lotteryPrizeModel = imLottery.lotteryWinModel

                        val prizeWinUserList = lotteryPrizeModel?.prizeWinUserList
                        // If the message has no winner list, nothing is shown, but isOpenPrize
                        // stays true, so later winning messages are ignored until the next
                        // initiate or heartbeat.
                        if (prizeWinUserList != null) {

                            this.mLiveAwardAudienceDialog.dismiss()

                            if (prizeWinUserList.isEmpty()) {
                                winStatus = NO_WIN_STATUS

                                mNotWinDialog.setData(imLottery)

                                if (!isInPictureInPictureMode) {
                                    showNoWinDialog()
                                }
                            } else {
                                val model = prizeWinUserList.firstOrNull { it?.userId == UserManager.manager.userInfo.userId } ?: prizeWinUserList[0]
                                // If no entry matches the current user and the first entry is
                                // null, model is null. No dialog opens, and winStatus keeps its
                                // earlier value, which onWinStatus then reports.
                                if (model != null) {

                                    // The entry matching the current user is used when present.
                                    // Otherwise the first entry leads to the not-win dialog.
                                    if (model.userId == UserManager.manager.userInfo.userId) {
                                        winStatus = WIN_STATUS
                                        mWinDialog.setData(imLottery)

                                        if (!isInPictureInPictureMode) {
                                            showWinDialog()
                                        }
                                    } else {
                                        winStatus = NO_WIN_STATUS
                                        mNotWinDialog.setData(imLottery)

                                        if (!isInPictureInPictureMode) {
                                            showNoWinDialog()
                                        }
                                    }
                                }
                            }

                            listener?.run {
                                if (!isInPictureInPictureMode) {
                                    listener?.setMaximize()
                                }
                                listener?.onWinStatus(winStatus)
                            }
                        }
                    }
                }
            }

            // Fired for every non-null message, including a winning message skipped by isOpenPrize
            // and any unrecognised bizType.
            listener?.onLotteryStatus(imLottery.bizType)

            // Re-registered on each message, so join clicks always reach the current listener.
            mLiveAwardAudienceDialog.setOnClickJoinListener(object :LiveAwardAudienceDialog.ClickJoinListener{
                override fun onClickJoinListener() {
                    listener?.onJoinLotteryListener()
                }
            })

        }
    }


    /**
     * Can run before any message arrives, so showDialog then has data to show. The next
     * setLotteryInfo replaces lottery as a whole, so this lecturer model is lost unless the new
     * message carries one.
     */
    fun setLecturerModel(lecturerModel : IMLottery.LotteryLecturerModel){
        if(lottery == null){
            lottery = IMLottery()
        }
        lottery?.lotteryLecturerModel = lecturerModel
    }

    /**
     * Does nothing while lottery is null.
     */
    private fun showDialog() {
        lottery?.run {
            mLiveAwardAudienceDialog.setData(this)
            mLiveAwardAudienceDialog.show(fragmentManager, "lotteryAudience")
        }
    }

    private fun showWinDialog() {
        mWinDialog.show(fragmentManager, "winDialog")
    }

    private fun showNoWinDialog() {
        mNotWinDialog.show(fragmentManager, "notWinDialog")
    }

    /**
     * Picks the dialog from the shared state. If joinStatus is -1 and winStatus holds neither
     * constant, no dialog opens.
     */
    fun checkAwardStatus() {
        when (joinStatus) {
            WAIT_JOIN, ALREADY_JOIN -> {
                //参与或者未参与
                showDialog()
            }
            else -> {
                if (winStatus == WIN_STATUS) {
                    showWinDialog()
                } else if(winStatus == NO_WIN_STATUS){
                    showNoWinDialog()
                }

            }
        }
    }

    /**
     * Counts down in 1000 ms steps from the remaining time in milliseconds. For example, 5000 ms
     * gives ticks of roughly 5000, 4000 and so on, then onFinish pushes 0 to both the dialog and
     * the listener.
     */
    private fun startTimer(lotteryRemainingTime: Long) {
        cancelTimer()
        mCountDownTimer = object : CountDownTimer(lotteryRemainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mLiveAwardAudienceDialog.updateTime(millisUntilFinished)
                listener?.onLotteryTick(millisUntilFinished)
            }

            override fun onFinish() {
                mLiveAwardAudienceDialog.updateTime(0)
                listener?.onLotteryTick(0)
            }
        }
        mCountDownTimer?.start()
    }

    private fun cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * Resets joinStatus but not winStatus. Each dialog is dismissed only when its userVisibleHint
     * is true.
     */
    fun destroyLotteryManager() {
        joinStatus = WAIT_JOIN
        cancelTimer()
        if (mLiveAwardAudienceDialog.userVisibleHint) {
            mLiveAwardAudienceDialog.dismiss()
        }
        if (mWinDialog.userVisibleHint) {
            mWinDialog.dismiss()
        }
        if (mNotWinDialog.userVisibleHint) {
            mNotWinDialog.dismiss()
        }
    }

    override fun onWinRecord() {
        mWinRecordDialog.showDialog(fragmentManager)
    }

    /**
     * Share is forwarded only when the host is a LiveActivity with a non-null liveFragment;
     * otherwise it is ignored.
     */
    override fun onShare() {
        if(mActivity is LiveActivity){
            var liveFragment = (mActivity as LiveActivity).liveFragment
            liveFragment?.onShare()
        }
    }

    /**
     * Callbacks to the host screen: the win result, join clicks, each countdown tick, every
     * message's bizType, and a request to maximise the view.
     */
    interface LotteryListener{
        fun onWinStatus(status: Int)

        fun onJoinLotteryListener()

        fun onLotteryTick(millisUntilFinished :Long)

        fun onLotteryStatus(@IMLottery.Lottery bizType: String)

        fun setMaximize()
    }


    /**
     * Runs on every setLotteryInfo, so all three result and join dialogs call back into this
     * manager.
     */
    private fun initShareListener(){
        mLiveAwardAudienceDialog.setOnLotteryListener(this)
        mWinDialog.setOnLotteryListener(this)
        mNotWinDialog.setOnLotteryListener(this)
    }
}
