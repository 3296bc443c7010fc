/*
 * Holds the coin count from one watch-reward claim; it defaults to 0.
 */
package com.bellevik.live.modules.main.live.audience.model;

/**
 * 看直播领金币的结果：本次领到的金币数
 */
public class GoldBean {
    private int goldCnt;

    public int getGoldCnt() {
        return goldCnt;
    }

    public void setGoldCnt(int goldCnt) {
        this.goldCnt = goldCnt;
    }
}
