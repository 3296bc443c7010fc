/*
 * Sets up the floating lottery view. A click opens the lottery dialog, and a listener registered
 * on the fragment's AnchorLotteryManager rewrites the view's text from status changes and
 * countdown ticks. The last status, kept inside the listener, decides whether ticks change the
 * text at all.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.view.View
import android.widget.TextView

import com.bellevik.live.R
import com.bellevik.live.modules.main.live.anchor.manager.lottery.AnchorLotteryManager
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.utils.MathUtil
import com.lzf.easyfloat.interfaces.OnInvokeView

class LotteryViewInitializer(
    private val model: LiveAnchorModel,
    private val fragment: AnchorLivingFragment,
) : OnInvokeView {

    override fun invoke(view: View) {

        view.setOnClickListener {
            fragment.mAnchorLotteryManager.showDialog()
        }

        val tvLottery: TextView = view.findViewById(R.id.tv_lottery)

        val manager = fragment.mAnchorLotteryManager
        val listener =
            object : AnchorLotteryManager.LotteryListener {
                // Starts as "none", so ticks are ignored until a status of "initiate" or
                // "heartbeat" arrives.
                private var bizType = "none"

                override fun onLotteryStatus(bizType: String) {
                    this.bizType = bizType
                    // Statuses other than "none" and "winning" only update bizType and leave the
                    // current text as it was.
                    if (bizType == "none") {
                        tvLottery.text = "发起"
                    }
                    if (bizType == "winning") {
                        tvLottery.text = "开奖啦"
                    }
                }

                override fun onLotteryTick(millisUntilFinished: Long) {
                    when (bizType) {
                        "initiate", "heartbeat" -> {
                            // 倒计时中
                            if (millisUntilFinished == 0L) {
                                tvLottery.text = "开奖中"
                            } else {
                                tvLottery.text =
                                    MathUtil.formatDateToMS(millisUntilFinished, "%s:%s")
                            }
                        }
                    }
                }

                override fun requestLotteryStatus() {
                    fragment.presenter.lotteryImMsgCompensate(model.settingModel.roomId)
                }
            }
        // A status compensation request for the room is sent through the presenter before the
        // listener is set on the manager.
        listener.requestLotteryStatus()
        manager.mLotteryListener = listener
    }

}
