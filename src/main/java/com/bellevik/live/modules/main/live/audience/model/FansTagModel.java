/*
 * Read-only holder of a viewer's tag level, total score and gap to the next level; getFansTag
 * reads the lower-case field fanstag.
 */
package com.bellevik.live.modules.main.live.audience.model;

/**
 * 观众的tag
 */
public class FansTagModel {
    // 观众等级
    private int fanstag;

    // 总积分
    private int score;

    // 变成下一级所需的积分
    private int nextTagGap;



    public int getFansTag() {
        return fanstag;
    }

    public int getScore() {
        return score;
    }

    public int getNextTagGap() {
        return nextTagGap;
    }
}
