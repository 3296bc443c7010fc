package com.bellevik.live.modules.main.live.audience.fragment;

/**
 * 抽奖回调
 */
public interface ILotteryListener {
    /**
     * 分享
     */
    void onShare();

    /**
     * 中奖记录
     */
    void onWinRecord();
}
