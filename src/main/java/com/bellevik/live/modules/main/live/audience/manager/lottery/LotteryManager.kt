/*
 * Drives the audience side of a live-room lottery from IM lottery messages. update() copies each
 * message into the shared mLottery holder, then, by bizType, starts or recalibrates a
 * CountDownTimer, schedules a delayed result query through mHandler, or shows the winning dialog.
 * Each second the countdown feeds both LotteryDialog and the outside LotteryListener. When the
 * countdown ends or an "advance" arrives, a delayed winningWhat message asks the listener to query
 * the result, and setLotteryResult() takes that result in. Join state per lottery lives in the
 * companion LOTTERY_STATUS_MAP, while lotteryMap marks lotteries whose draw is known so later
 * messages for them are ignored.
 */
package com.bellevik.live.modules.main.live.audience.manager.lottery

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentManager
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.log.Log
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.utils.share.IShareParam
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject

class LotteryManager(
    private val mLiveAudienceModel: LiveAudienceModel,
    private val fragmentManager: FragmentManager
) {

    private val log = Log(javaClass.simpleName)
    /**
     * Message code for the delayed result query. "winning" and setLotteryResult remove every
     * pending message with this code, so a result that is already known cancels the query.
     */
    private val winningWhat = 100

    var mLotteryListener: LotteryListener? = null
    /**
     * One mutable holder reused for every lottery: update() overwrites its fields and release()
     * nulls them.
     */
    private val mLottery = IMLottery()
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * On winningWhat it queries the lottery currently held in mLottery, and does nothing if
     * release() has nulled the prize model.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == winningWhat) {
                mLottery.lotteryPrizeModel?.let {
                    mLotteryListener?.queryLotteryResult(it.lotteryId)
                }
            }
        }
    }

    /**
     * Created lazily on first use (showDialog, or the bizType write at the end of update) and
     * reused for later lotteries; the listener records joins in LOTTERY_STATUS_MAP.
     */
    private val mLotteryDialog: LotteryDialog by lazy {
        LotteryDialog.newInstance(mLiveAudienceModel.hsRoomID).apply {
            setMLotteryListener(object : LotteryDialog.LotteryListener {
                // A JOIN status survives "advance", and the "winning" branch uses it to decide
                // whether to show the result dialog.
                override fun onJoinSuccess(lotteryId: Long) {
                    LOTTERY_STATUS_MAP[lotteryId] = LOTTERY_JOIN
                }

                // Only an explicit JOIN counts, so unknown ids, NONE and OPEN all return false.
                override fun isJoin(lotteryId: Long): Boolean {
                    val status = LOTTERY_STATUS_MAP[lotteryId]
                    return status != null && status == LOTTERY_JOIN
                }

                override fun onJoinLotteryNeedState(state: String) {
                    this@LotteryManager.mLotteryListener?.onJoinLotteryNeedState(state)
                }

                override fun getJSONObject(): JSONObject {
                    return mLiveAudienceModel.getJSONObject()
                }

                override fun onShareMini() {
                    val model = mLiveAudienceModel
                    GlobalShareUtil.share(
                        ActivityStack.currentActivity(),
                        hashMapOf(
                            "path" to "liveRoom",
                            "lecCode" to model.lecCode,
                            "roomId" to model.roomId,
                            "channel" to "liveRoom"
                        ),
                        SHARE_MEDIA.WEIXIN,
                        117,
                        object : IShareParam {
                            override fun getTitle(): String {
                                return "${model.roomModel?.room?.anchorName ?: ""}直播间限时抽奖中！试试手气，万一抽中了呢？"
                            }
                        },
                        true,
                        object : UMShareListener {
                            // The success, error and cancel callbacks all ask the listener to
                            // force-maximize, so the room is restored whatever the share outcome.
                            override fun onResult(media: SHARE_MEDIA) {
                                this@LotteryManager.mLotteryListener?.onForceMaximize()
                            }

                            override fun onError(media: SHARE_MEDIA, throwable: Throwable) {
                                this@LotteryManager.mLotteryListener?.onForceMaximize()
                            }

                            override fun onCancel(media: SHARE_MEDIA) {
                                this@LotteryManager.mLotteryListener?.onForceMaximize()
                            }

                            override fun onStart(media: SHARE_MEDIA) {}
                        }
                    )
                }
            })
        }
    }
    /**
     * Lazy like mLotteryDialog, and reused across lotteries.
     */
    private val mLotteryWinningDialog: LotteryWinningDialog by lazy {
        LotteryWinningDialog.newInstance(mLiveAudienceModel.hsRoomID)
    }


    /**
     * lotteryId maps to true once its draw is known ("advance", "winning" or setLotteryResult).
     * Neither release nor any other method clears it.
     */
    private val lotteryMap = HashMap<Long, Boolean>()

    fun update(imLottery: IMLottery) {
        // The status is seeded as NONE before the drawn check, so even an ignored message
        // registers its id. The early return also skips the listener and dialog updates at the
        // end.
        imLottery.lotteryPrizeModel?.let {
            if (!LOTTERY_STATUS_MAP.containsKey(it.lotteryId)) {
                LOTTERY_STATUS_MAP[it.lotteryId] = LOTTERY_NONE
            }
            if (lotteryMap[it.lotteryId] == true) {
                return
            }
        }
        log.d("lottery bizType：${imLottery.bizType}")
        // The copy is made before branching, so showDialog and the handler read this message's
        // values.
        mLottery.lotteryPrizeModel = imLottery.lotteryPrizeModel
        mLottery.lotteryWinModel = imLottery.lotteryWinModel
        mLottery.bizType = imLottery.bizType
        when (imLottery.bizType) {
            "initiate" -> {
                // 发起抽奖
                imLottery.lotteryPrizeModel?.run {
                    log.d("lottery 发起抽奖")
                    startTimer(lotteryRemainingTime)
                    showDialog()
                }
            }
            "heartbeat" -> {
                // 时间校准
                imLottery.lotteryPrizeModel?.run {
                    log.d("lottery 时间校准")
                    startTimer(lotteryRemainingTime)
                }
            }
            "advance" -> {
                // 开奖前，随机延时后通过API查询中奖结果
                val delay = (1000 + 10 * 1000 * Math.random()).toLong()
                cancelTimer()
                log.d("lottery 开奖成功(API获取中奖人信息,delay:${delay}ms)")
                // A user who joined keeps JOIN, so the later "winning" message can still show them
                // the result; everyone else goes straight to OPEN.
                if (LOTTERY_STATUS_MAP[mLottery.lotteryPrizeModel.lotteryId] != LOTTERY_JOIN) {
                    LOTTERY_STATUS_MAP[mLottery.lotteryPrizeModel.lotteryId] = LOTTERY_OPEN
                }
                lotteryMap[mLottery.lotteryPrizeModel.lotteryId] = true
                mHandler.sendEmptyMessageDelayed(winningWhat, delay)
            }
            "winning" -> {
                // 开奖后
                cancelTimer()
                log.d("lottery 开奖成功(中奖人数：${mLottery.lotteryWinModel.prizeWinUserList?.size ?: 0})")
                val status = LOTTERY_STATUS_MAP[mLottery.lotteryPrizeModel.lotteryId]
                // The JOIN check must run before the status is overwritten to OPEN below. Because
                // mLottery.bizType is now "winning", showDialog opens the winning dialog.
                if (status != null && status == LOTTERY_JOIN) {
                    // 显示弹窗
                    showDialog()
                }
                LOTTERY_STATUS_MAP[mLottery.lotteryPrizeModel.lotteryId] = LOTTERY_OPEN
                lotteryMap[mLottery.lotteryPrizeModel.lotteryId] = true
                mHandler.removeMessages(winningWhat)
            }
        }
        // Runs for every bizType, including unknown values that match no branch.
        mLotteryListener?.onLotteryStatus(mLottery.bizType)
        mLotteryDialog.bizType = mLottery.bizType
    }

    /**
     * Unlike the "winning" message, this shows the winning dialog whatever the join status. It
     * reads the id from mLottery.lotteryPrizeModel, so it expects that model to still be set.
     */
    fun setLotteryResult(winModel: IMLottery.LotteryWinModel) {
        mLottery.lotteryWinModel = winModel
        mLottery.bizType = "winning"
        cancelTimer()
        log.d("lottery 开奖成功(中奖人数：${mLottery.lotteryWinModel.prizeWinUserList?.size ?: 0})")
        LOTTERY_STATUS_MAP[mLottery.lotteryPrizeModel.lotteryId] = LOTTERY_OPEN
        lotteryMap[mLottery.lotteryPrizeModel.lotteryId] = true
        showDialog()
        mHandler.removeMessages(winningWhat)
    }

    fun showDialog() {
        // The dialog work runs only if the listener invokes this lambda. Any showing dialog is
        // dismissed first, so at most one is open; "advance" and other types only dismiss.
        mLotteryListener?.onShowDialogBefore {
            if (mLotteryDialog.fragmentManager != null && mLotteryDialog.isShowing) mLotteryDialog.dismiss()
            if (mLotteryWinningDialog.fragmentManager != null && mLotteryWinningDialog.isShowing) mLotteryWinningDialog.dismiss()
            when (mLottery.bizType) {
                "none", "heartbeat", "initiate" -> {
                    mLotteryDialog.mLotteryPrizeModel =
                        if (mLottery.bizType == "none") null else mLottery.lotteryPrizeModel
                    mLotteryDialog.bizType = mLottery.bizType
                    mLotteryDialog.show(fragmentManager, "lottery")
                }
                "winning" -> {
                    mLotteryWinningDialog.mLotteryModel = mLottery
                    mLotteryWinningDialog.show(fragmentManager, "lotteryWinning")
                }
            }
        }
    }

    private fun startTimer(lotteryRemainingTime: Long) {
        // Cancelling first makes a heartbeat replace the running countdown instead of stacking a
        // second one; for example, 30500 ms remaining ticks about once per second.
        cancelTimer()
        mCountDownTimer = object : CountDownTimer(lotteryRemainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mLotteryDialog.updateTime(millisUntilFinished)
                mLotteryListener?.onLotteryTick(millisUntilFinished)
            }

            override fun onFinish() {
                // 0 is reported explicitly here. The query follows 10 s later unless "winning" or
                // setLotteryResult removes it first.
                mLotteryDialog.updateTime(0)
                mLotteryListener?.onLotteryTick(0)// 手动调用更新时间
                mHandler.sendEmptyMessageDelayed(winningWhat, 10 * 1000L) // 延时查询是否中奖
            }
        }.apply {
            start()
        }
    }

    private fun cancelTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * LOTTERY_STATUS_MAP and lotteryMap are left intact, so ids seen before keep their state.
     */
    fun release() {
        mLottery.bizType = "none"
        mLottery.lotteryLecturerModel = null
        mLottery.lotteryPrizeModel = null
        mLottery.lotteryWinModel = null
        cancelTimer()
        mHandler.removeMessages(winningWhat)
        log.d("lottery release")
    }

    interface LotteryListener {

        /**
         * Implementations must call the lambda for a dialog to be shown; not calling it suppresses
         * the dialog.
         */
        fun onShowDialogBefore(listener: () -> Unit)

        fun onLotteryTick(millisUntilFinished: Long)

        fun onLotteryStatus(@IMLottery.Lottery bizType: String)

        /**
         * Called only from mHandler on a winningWhat message, with the current lottery's id.
         */
        fun queryLotteryResult(lotteryId: Long)

        fun onJoinLotteryNeedState(state: String)

        fun onForceMaximize()
    }

    companion object {

        /**
         * Status values: NONE when an id is first seen, JOIN after joining, OPEN once the draw is
         * known.
         */
        const val LOTTERY_NONE = 0
        const val LOTTERY_JOIN = 1
        const val LOTTERY_OPEN = 2

        /**
         * Lives in the companion, so it is shared by all LotteryManager instances and outlives
         * release(); no code here removes entries.
         */
        val LOTTERY_STATUS_MAP = HashMap<Long, Int>()
    }
}
