/*
 * Binds the lottery entry widget to a lottery message. Each call sets the entry's click handler,
 * which logs an analytics event and opens the lottery dialog. The first call that has an audience
 * model also creates the fragment's LotteryManager, whose listener rewrites the entry label,
 * resizes the screen and taps room buttons. The message is then passed to the manager's update, so
 * creation has to come first for the first message to reach it.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.databinding.LayoutLiveLotteryBinding
import com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryManager
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.net.BizExceptionCode
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 抽奖
 */
internal class LotteryBindLambda(
    private val imModel: IMBase,
    private val liveFragment: LiveFragment,
    private val imMsg: HSMessage
) : (LayoutLiveLotteryBinding) -> Unit {

    override fun invoke(lottery: LayoutLiveLotteryBinding) {
        // With no audience model nothing is bound or created, and the update at the end reaches a
        // manager only if one exists from an earlier call.
        liveFragment.mLiveAudienceModel?.let { liveAudienceModel ->
            lottery.flowLottery.setOnClickListener { view ->
                liveAudienceModel.getJSONObject()?.let { json ->
                    (imModel as IMLottery).lotteryPrizeModel?.lotteryId?.toLong()?.let {
                        // The event is sent only when both the model's JSON and the lottery id are
                        // present; otherwise only the dialog opens.
                        json.put("lottery_draw_id", it)
                        SensorsUtil.touch("user_draw_lottery_enter", json)
                    }
                }
                // Read when tapped, not when bound, so it finds the manager created below.
                liveFragment.mLotteryManager?.showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Created once and kept on the fragment; later calls reuse it and only replace the
            // click handler.
            liveFragment.mLotteryManager ?: kotlin.run {
                liveFragment.mLotteryManager =
                    LotteryManager(liveAudienceModel, liveFragment.childFragmentManager).apply {
                        mLotteryListener = object : LotteryManager.LotteryListener {
                            // Last status from onLotteryStatus; ticks that arrive before any
                            // status see "none" and leave the label alone.
                            private var bizType = "none"

                            override fun queryLotteryResult(lotteryId: Long) {
                                // Result queries go through the fragment's presenter and are
                                // dropped when it is null.
                                liveFragment.presenter?.queryLotteryResult(lotteryId)
                            }

                            override fun onLotteryStatus(bizType: String) {
                                this.bizType = bizType
                                if (bizType == "none") {
                                    lottery.tvLottery.text = "发起"
                                }
                                if (bizType == "winning" || bizType == "advance") {
                                    lottery.tvLottery.text = "开奖啦"
                                }
                            }

                            override fun onLotteryTick(millisUntilFinished: Long) {
                                // Only the "initiate" and "heartbeat" statuses show a countdown;
                                // at zero the label switches to the in-progress text instead of a
                                // time.
                                when (bizType) {
                                    //发起
                                    "initiate" ->
                                        lottery.tvLottery.text = if (millisUntilFinished == 0L) {
                                            "开奖中"
                                        } else {
                                            MathUtil.formatDateToMS(millisUntilFinished, "%s:%s")
                                        }
                                    //开始中
                                    "heartbeat" ->
                                        lottery.tvLottery.text = if (millisUntilFinished == 0L) {
                                            "开奖中"
                                        } else {
                                            MathUtil.formatDateToMS(millisUntilFinished, "%s:%s")
                                        }
                                }
                            }

                            override fun onForceMaximize() {
                                liveFragment.liveActivity?.maximize(true)
                            }

                            // The delay is 500 ms when liveActivity.maximize() returns true and 0
                            // otherwise, including when the activity is null; the listener then
                            // runs, after a switch to small screen in mode 1. view!! throws if the
                            // fragment has no view, and if lay_live_root is missing the listener
                            // is never called.
                            override fun onShowDialogBefore(listener: () -> Unit) {
                                liveFragment.view!!.findViewById<ConstraintLayout>(R.id.lay_live_root)
                                    ?.postDelayed({
                                        if (liveAudienceModel.getCurrentScreenMode() == 1) {
                                            //自动切换小屏
                                            liveFragment.autoSmallScreen()
                                        }
                                        listener()
                                    }, if (liveFragment.liveActivity?.maximize() == true) 500 else 0)
                            }

                            // Each rule code that blocks joining is answered by tapping the button
                            // that satisfies it; unknown states do nothing.
                            override fun onJoinLotteryNeedState(state: String) {
                                when (state) {
                                    // The follow rule opens the lecturer info panel.
                                    BizExceptionCode.ACTIVITY_HIT_EXCLUDE_FOLLOW_RULE.code -> {
                                        liveFragment.view!!.findViewById<ConstraintLayout>(R.id.lay_lecturer_info)
                                            ?.performClick()
                                    }
                                    // The FNS rule and the reward rule both tap the reward button.
                                    BizExceptionCode.ACTIVITY_HIT_EXCLUDE_FNS_RULE.code -> {
                                        liveFragment.view!!.findViewById<ImageView>(R.id.iv_fun_reward)
                                            ?.performClick()
                                    }
                                    BizExceptionCode.ACTIVITY_HIT_EXCLUDE_ROOM_SHARE_RULE.code -> {
                                        liveFragment.view!!.findViewById<ImageView>(R.id.iv_fun_share)
                                            ?.performClick()
                                    }
                                    BizExceptionCode.ACTIVITY_HIT_EXCLUDE_REWARD_RULE.code -> {
                                        liveFragment.view!!.findViewById<ImageView>(R.id.iv_fun_reward)
                                            ?.performClick()
                                    }
                                    BizExceptionCode.ACTIVITY_HIT_EXCLUDE_XING_KONG_RULE.code -> {
                                        liveFragment.view!!.findViewById<ImageView>(R.id.iv_fun_star)
                                            ?.performClick()
                                    }
                                }
                            }
                        }
                    }
            }
        }
        // Runs on every call, after any creation above; the cast throws if the message is not an
        // IMLottery.
        liveFragment.mLotteryManager?.update(imModel as IMLottery)
    }

}
