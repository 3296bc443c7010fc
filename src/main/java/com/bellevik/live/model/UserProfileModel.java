/*
 * Holds one user's profile for display: avatar, background, follow and like counts, signature,
 * relation to the viewer, teacher flag and live state. It also implements IShareParam by returning
 * the nickname and avatar as the anchor name and anchor avatar. The relation is a plain string
 * whose allowed values are the constants in the nested Relation annotation, and it starts as NOTH.
 * liveStatus has no setter here, and roomId has only a getter, so only code that writes the fields
 * directly can fill them.
 */
package com.bellevik.live.model;

import com.bellevik.live.utils.share.IShareParam;

@SuppressWarnings("all")
public class UserProfileModel implements IShareParam {
    private String avatar;
    private String backImgUrl;
    private boolean canModify;
    private int followedCount;
    private int followingCount;
    private String lecCode;
    private int likedCount;
    private String nickName;
    /**
     * Starts as Relation.NOTH so an unset profile reads as the "not followed" state instead of
     * null.
     */
    @Relation
    private String relation = Relation.NOTH;
    private String signature;
    private String userId;
    private int userType;//1教师
    private int liveStatus;//1、2 直播中
    private String roomId;//直播房间Id

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * True only when userType is exactly 1. The default 0 and every other value give false.
     */
    public boolean isTeacher() {
        return userType == 1;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Relation
    public String getRelation() {
        return relation;
    }

    public void setRelation(@Relation String relation) {
        this.relation = relation;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public void setLecCode(String lecCode) {
        this.lecCode = lecCode;
    }

    public String getLecCode() {
        return lecCode;
    }

    /**
     * Status codes 1 and 2 both count as live. The default 0 and any other value count as not
     * live.
     */
    public boolean isLiveIng(){
        return liveStatus == 1 || liveStatus == 2;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Sharing code gets the profile nickname as the anchor name, and the same nickName field backs
     * getNickName.
     */
    @Override
    public String getAnchorName() {
        return nickName;
    }

    @Override
    public String getAnchorAvatar(){
        return avatar;
    }

    /**
     * Marks String values that must be one of these constants. The annotation holds the values but
     * does not check them, so any string can still be passed to setRelation.
     */
    public @interface Relation {
        String FANS = "fans";
        //-关注
        String FOLLOW = "follow";
        //-未关注
        String NOTH = "noth";
        //-互相关注
        String BOTH = "both";
    }
}
