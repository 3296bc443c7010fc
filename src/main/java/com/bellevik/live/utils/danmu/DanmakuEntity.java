/*
 * A plain mutable data holder for one bullet comment. No method checks or converts anything, so
 * int fields left unset read 0 and string fields left unset read null.
 */
package com.bellevik.live.utils.danmu;

/**
 * One bullet comment of the live room: who sent it (name, avatar, fan level, role) and what.
 */
public class DanmakuEntity {
    private int type;
    /**
     * DanMuHelper shows only the text when this is null or empty, and otherwise shows it as name,
     * a full-width colon, then the text.
     */
    private String name;
    private String avatar;
    private int level;
    private String role;
    /**
     * DanMuHelper.addDanMu drops an entity whose text is null or empty, so such an entity never
     * reaches any DanMuView.
     */
    private String text;
    private int msgType;
    private int screenMode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }
}
