/*
 * Callback contract for lottery screens: a payment order, lottery configuration, quick default
 * settings, a posted prize, a pay-required signal and an early-open confirmation each reach the
 * view through an empty default method, so implementers override only the ones they use.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryConfigModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryQuickDefaultConfModel
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery

interface LotteryView : BaseView {
    fun onPayOrderSuccess(model: OrderPayModel){}
    fun onLotteryConfigSuccess(model: LotteryConfigModel){}
    fun onQuickDefaultConfig(model: LotteryQuickDefaultConfModel){}
    fun onPostLotterySuccess(model: IMLottery.LotteryPrizeModel){}
    fun onNeedPayLottery(pid: String?){}
    fun onEarlierOpenLotterySuccess(){}

}
