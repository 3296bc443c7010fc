/*
 * Drives the anchor-side lottery: one shared IMLottery record holds the current state, a countdown
 * tracks the draw, and each change is pushed into a lazily built LotteryDialog and an optional
 * LotteryListener. initiateLottery starts a draw and its timer, and setLottery applies incoming
 * messages: "heartbeat" resyncs the timer and "winning" opens the draw. When the countdown ends, a
 * result request is posted for 10 seconds later unless a "winning" message removes it first.
 * setLecturerModel creates the Handler, so it must run before the countdown finishes, and release
 * stops both the timer and the pending request.
 */
package com.bellevik.live.modules.main.live.anchor.manager

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentManager
import com.bellevik.live.modules.main.live.anchor.dialog.LotteryDialog
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.log.LogUtils

class LotteryManager(private val fragmentManager: FragmentManager) {

    private val mLottery = IMLottery()

    val lottery: IMLottery
        get() = mLottery

    var mLotteryListener: LotteryListener? = null

    /**
     * Set on "winning" and cleared only by initiateLottery, so repeated "winning" messages for the
     * same draw are ignored.
     */
    private var isOpenLottery = false

    var mOnStartLottery: ((bizType: String, prizeStockNum: Int) -> Unit)? = null

    /**
     * Built on first use, so mOnStartLottery must be assigned before the dialog is first touched,
     * because its current value is copied in once.
     */
    private val mLotteryDialog: LotteryDialog by lazy {
        LotteryDialog.newInstance(mLottery.roomID).apply {
            mOnStartLottery = this@LotteryManager.mOnStartLottery

            mOnStartNextLottery = {
                //再来一次
                initiateBefore()
            }

        }
    }

    private var mCountDownTimer: CountDownTimer? = null

    private var mHandler: Handler? = null

    fun setLecturerModel(lecturerModel: IMLottery.LotteryLecturerModel) {
        mLottery.lotteryLecturerModel = lecturerModel
        // A Handler built without a Looper binds to the calling thread's Looper, so this must be
        // called on a thread that has one, such as the main thread.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == LOTTERY_WINNING) {
                    mLotteryListener?.requestLotteryStatus()
                }
            }
        }
    }

    fun showDialog() {
        mLotteryDialog.setData(mLottery)
        mLotteryDialog.show(fragmentManager, "lottery")
    }

    fun initiateLottery(
        prizeModel: IMLottery.LotteryPrizeModel
    ) {
        isOpenLottery = false
        mLottery.bizType = "initiate"
        //设置定时器
        startTimer(prizeModel.lotteryRemainingTime)
        mLottery.lotteryPrizeModel = prizeModel
        LogUtils.e("主播侧抽奖--->发起抽奖")
        mLotteryDialog.setData(mLottery)
        mLotteryListener?.onLotteryStatus(mLottery.bizType )

    }

    fun setLottery(imLottery: IMLottery) {
        if (isOpenLottery && imLottery.bizType == "winning") return
        mLottery.lotteryPrizeModel = imLottery.lotteryPrizeModel
        mLottery.lotteryWinModel = imLottery.lotteryWinModel
        mLottery.bizType = imLottery.bizType
        when (imLottery.bizType) {
            "heartbeat" -> {
                val prizeModel = imLottery.lotteryPrizeModel
                if (null != prizeModel) {
                    LogUtils.e("主播侧抽奖--->校准定时器")
                    startTimer(prizeModel.lotteryRemainingTime)
                }
            }
            "winning" -> {
                isOpenLottery = true
                LogUtils.e("主播侧抽奖--->开奖")
                if (!(mLotteryDialog.dialog?.isShowing ?: false)) {
                    showDialog()
                }
                //开奖了，移除请求的handler
                mHandler?.removeMessages(LOTTERY_WINNING)
            }
        }
        mLotteryDialog.setData(mLottery)
        mLotteryListener?.onLotteryStatus(mLottery.bizType)
    }

    fun initiateBefore(){
        // Resets to the idle state so a new draw can be started, and isOpenLottery stays true
        // until initiateLottery runs.
        mLottery.bizType = "none"
        mLottery.lotteryPrizeModel = null
        mLotteryListener?.onLotteryStatus(mLottery.bizType)
    }


    private fun startTimer(remainingTime: Long) {
        // Cancelling first keeps a single countdown alive when a heartbeat recalibrates it.
        cancelTimer()
        // Ticks every second: a remainingTime of 30000 gives ticks counting down from about 30000,
        // then onFinish reports 0.
        mCountDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mLotteryDialog.updateTime(millisUntilFinished)
                mLotteryListener?.onLotteryTick(millisUntilFinished)
            }

            override fun onFinish() {
                mLotteryDialog.updateTime(0)
                mLotteryListener?.onLotteryTick(0)
                //抽奖时长完成，10秒后请求抽奖详情
                mHandler?.sendEmptyMessageDelayed(LOTTERY_WINNING, 10_000)
            }
        }
        mCountDownTimer?.start()
    }

    private fun cancelTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    fun release() {
        cancelTimer()
        mHandler?.removeMessages(LOTTERY_WINNING)
    }

    interface LotteryListener {
        /**
         * 抽奖动画距离，返回 0 的时候开奖
         */
        fun onLotteryTick(time: Long)

        /**
         * 抽奖状态
         */
        fun onLotteryStatus(@IMLottery.Lottery lottery: String)

        /**
         * 请求抽奖结果
         */
        fun requestLotteryStatus()
    }

    companion object {
        const val LOTTERY_WINNING = 1
    }
}
