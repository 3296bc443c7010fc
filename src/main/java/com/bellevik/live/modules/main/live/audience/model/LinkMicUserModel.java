/*
 * One entry of the link-mic queue that LiveLinkMicPresenter passes to its view; the strings
 * default to null, and fansTag is 0 when the response omits it.
 */
package com.bellevik.live.modules.main.live.audience.model;

/**
 * 连麦排队中的用户：order 为排队序号，fansTag 为粉丝等级
 */
public class LinkMicUserModel {
    private String userId;
    private String nick;
    private String avatar;
    /**
     * Held as text, not a number, so any numeric ordering needs parsing first; as text, "10" sorts
     * before "9".
     */
    private String order;
    private int fansTag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getFansTag() {
        return fansTag;
    }

    public void setFansTag(int fansTag) {
        this.fansTag = fansTag;
    }
}
