/*
 * A read-only entry for one audience member. seqno is a boxed Long, so unlike level it can be
 * null, and unboxing it to long without a check throws. fansTag is likewise an object reference.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import com.bellevik.live.modules.main.live.audience.model.FansTagModel;

/**
 * 可邀请连麦的活跃观众：播放地址、等级与粉丝牌；seqno 用于分页
 */
public class LinkMicActiveModel {
    private String userId;
    private String nick;
    private String avatar;
    private String url;
    private int level;
    private FansTagModel fansTag;
    private Long seqno;

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUrl() {
        return url;
    }

    public int getLevel() {
        return level;
    }

    public FansTagModel getFansTag() {
        return fansTag;
    }

    public Long getSeqno() {
        return seqno;
    }
}
