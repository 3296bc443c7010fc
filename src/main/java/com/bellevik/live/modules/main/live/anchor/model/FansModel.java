/*
 * One read-only entry with nickname, avatar, reward amount and paging sequence number. The fans
 * level sits in the nested Fans object, so getFans() is null unless set and needs a check before
 * getFansLevel.
 */
package com.bellevik.live.modules.main.live.anchor.model;

/**
 * 打赏榜条目：rewardFee 单位为分；seqno 用于分页
 */
public class FansModel {
    private String nickName;
    private String avatar;
    private int rewardFee;
    private int seqno;
    private Fans fans;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRewardFee() {
        return rewardFee;
    }

    public int getSeqno() {
        return seqno;
    }

    public Fans getFans() {
        return fans;
    }

    public static class Fans {
        private int fansLevel;

        public int getFansLevel() {
            return fansLevel;
        }
    }
}
