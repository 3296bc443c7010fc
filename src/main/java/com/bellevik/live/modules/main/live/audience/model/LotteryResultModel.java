/*
 * Pairs a lottery prize with a lottery win record, both nested IMLottery types. The class exposes
 * only getters, so both fields stay null unless filled by something other than its own methods.
 */
package com.bellevik.live.modules.main.live.audience.model;

import com.bellevik.live.modules.main.live.common.model.msg.IMLottery;

public class LotteryResultModel {
    private IMLottery.LotteryPrizeModel lotteryPrizeModel;
    private IMLottery.LotteryWinModel lotteryWinModel;
    public LotteryResultModel() {

    }


    public IMLottery.LotteryPrizeModel getLotteryPrizeModel() {
        return lotteryPrizeModel;
    }

    public IMLottery.LotteryWinModel getLotteryWinModel() {
        return lotteryWinModel;
    }
}
