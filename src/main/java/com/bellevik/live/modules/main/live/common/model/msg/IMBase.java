/*
 * Common fields of every parsed room message. HSMessage.getModel fills them from JSON and links
 * the model back to its envelope. Name and avatar each have two sources: the getters prefer
 * userName and userAvatar and fall back to nickName and headPic when those are empty. Integer
 * flags read as true only when exactly 1. The IAudienceInfo methods delegate to these getters, so
 * the same fallbacks apply there.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import android.text.TextUtils;

import com.bellevik.live.modules.main.live.common.IAudienceInfo;

public class IMBase implements IAudienceInfo {
    /**
     * Defaults to "android" for objects built in code, and for objects parsed from JSON that lacks
     * this field.
     */
    private String clientType = "android";
    private String roomID;
    private String userID;
    private String userName;
    private String userAvatar;

    private String headPic;
    private String nickName;

    /**
     * lv0，大于lv0时，则是等级id，如lv2
     */
    private String epithet;
    /**
     * 是否弹幕
     */
    private int barrageFlag = 0;
    /**
     * 是否关注主播
     */
    private int checkFollowed;
    /**
     * 是否加入粉丝团
     */
    private int checkInFansGroup;
    /**
     * 登录角色
     */
    private String roleCode;

    private HSMessage mMsg;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }


    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        // Empty means null or "". For example, userName "" with nickName "abc" returns "abc".
        return TextUtils.isEmpty(userName) ? nickName : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return TextUtils.isEmpty(userAvatar) ? headPic : userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getEpithet() {
        return epithet;
    }

    
    /**
     * Removes every "lv" and parses what remains: "lv2" gives 2. "lv" alone, or "lvX", fails to
     * parse and gives 0. An epithet without "lv" also gives 0.
     */
    public int getLevel(){
        int level = 0;
        if (!TextUtils.isEmpty(epithet) && epithet.contains("lv")){
            try {
                level = Integer.parseInt(epithet.replace("lv", ""));
            } catch (Exception e) {
                level = 0;
            }
        }
        return level;
    }

    public void setEpithet(String epithet) {
        this.epithet = epithet;
    }

    public void setBarrageFlag(int barrageFlag) {
        this.barrageFlag = barrageFlag;
    }

    public boolean isBarrage() {
        return barrageFlag == 1;
    }

    public boolean isCheckFollowed() {
        return checkFollowed == 1;
    }

    public boolean isCheckInFansGroup() {
        return checkInFansGroup == 1;
    }

    public String getRoleCode() {
        return roleCode;
    }

    @Override
    public String getName() {
        return getUserName();
    }

    @Override
    public String getAvatar() {
        return getUserAvatar();
    }

    @Override
    public String getUserId() {
        return getUserID();
    }

    /**
     * Null until HSMessage.getModel, or a direct setHSMessage call, links this model to its
     * envelope.
     */
    public HSMessage getHSMessage() {
        return mMsg;
    }

    public void setHSMessage(HSMessage msg) {
        mMsg = msg;
    }
}
