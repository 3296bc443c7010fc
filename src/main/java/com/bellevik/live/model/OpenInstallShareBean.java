/*
 * Holds the parameters of an install or share link: a path, a channel and the ids needed to open
 * the target. Path and Channel supply fixed string values for the path and channel fields, and
 * each field has its own getter and setter. Several values, such as liveRoom, workDetail,
 * newWorkDetail, anchorLive and chargeDetail, appear in both interfaces with the same text, so the
 * two can't be told apart by value alone.
 */
package com.bellevik.live.model;

public class OpenInstallShareBean {

    /**
     * String constants for the path field; nothing in this class checks that path matches one of
     * them.
     */
    public interface Path {
        String liveRoom = "liveRoom";
        String personalCenter = "personalCenter";
        String anchorLive = "anchorLive";
        String joinGroup = "joinGroup";
        String workDetail = "workDetail";
        String newWorkDetail = "newWorkDetail";
        String group = "group";
        String chargeDetail = "chargeDetail";

    }

    /**
     * String constants for the channel field; setChannel accepts any string.
     */
    public interface Channel {
        String liveRoom = "liveRoom";
        String driftBottle = "driftBottle";
        String mine = "mine";
        String workDetail = "workDetail";
        String newWorkDetail = "newWorkDetail";
        String anchorLive = "anchorLive";
        String postWork = "postWork";
        String popularity = "popularity";
        String liveData = "liveData";
        String groupChat = "groupChat";
        String courseTable = "courseTable";
        String studyCard = "studyCard";
        String gold = "gold";
        String lottery = "lottery";
        String chargeDetail = "chargeDetail";
    }

    /**
     * All fields are Strings and start null; a link that omits a parameter leaves its getter
     * returning null.
     */
    private String uid;
    private String channel;
    /**
     * Has no getter or setter in this class.
     */
    private String code;
    private String path;
    private String lecCode;
    private String roomId;
    private String postCode;
    private String subjectCode;
    private String activityType;
    private String groupId;
    private String workCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Pairs with the Path constants; compare with equals, since the values are strings.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLecCode() {
        return lecCode;
    }

    public String getWorkCode() {
        return workCode;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    /**
     * Placed after the workCode accessors but still the setter for lecCode.
     */
    public void setLecCode(String lecCode) {
        this.lecCode = lecCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
