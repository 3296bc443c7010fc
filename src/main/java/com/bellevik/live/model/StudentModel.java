/*
 * Plain holder for one fan's profile and follow stats: avatar, nickname, user id, fan type as a
 * code and as text, follow days, follow time and reward count. The fields are independent; nothing
 * derives one from another.
 */
package com.bellevik.live.model;

public class StudentModel {


    /**
     * avatar : EN20190704155955M0290410082164941304U0194
     * fansTypeStr : 普通粉丝", "铁杆粉丝", "铁杆粉丝", "铁杆粉丝")
     * followDays : 80
     * followTime : 1562315993000
     * rewardCount : 1
     * userId : 194
     */


    private String avatar;
    /**
     * Display text for the fan type, separate from the numeric fansType.
     */
    private String fansTypeStr;
    /**
     * Has a getter but no setter, so it is set only by whatever fills the fields directly.
     */
    private int fansType;
    /**
     * Not computed from followTime; both are taken as received.
     */
    private int followDays;
    /**
     * Stored as a long, as in the sample value.
     */
    private long followTime;
    private String nickName;
    /**
     * Int count taken from the response as is.
     */
    private int rewardCount;
    /**
     * A String even when it holds a number, as in the sample.
     */
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFansTypeStr() {
        return fansTypeStr;
    }

    public int getFansType() {
        return fansType;
    }

    public void setFansTypeStr(String fansTypeStr) {
        this.fansTypeStr = fansTypeStr;
    }

    public int getFollowDays() {
        return followDays;
    }

    public void setFollowDays(int followDays) {
        this.followDays = followDays;
    }

    public long getFollowTime() {
        return followTime;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
