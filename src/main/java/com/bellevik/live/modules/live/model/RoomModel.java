/*
 * Describes one live room: anchor profile, stream URLs, start and finish times, counters and an
 * int status code, plus boolean helpers that classify the room from roomStatus and playUrl. As a
 * Parcelable, writeToParcel and the Parcel constructor move all 23 fields in one fixed order, so a
 * new field needs its write and its read at the same position in both. The nested RoomStatus and
 * ScreenMode annotation types hold the int codes for roomStatus and screenMode.
 */
package com.bellevik.live.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RoomModel implements Parcelable {
    private String anchorAvatar;
    private String anchorDesc;
    private String anchorId;
    private String anchorName;
    private int anchorType;
    private int calllikeNumber;
    private long finishTime;
    /**
     * Whether this is null or empty decides which of isPlayback and isPlaybackNoUrl is true for an
     * ended room.
     */
    private String playUrl;
    private String pushUrl;
    private String referId;
    private String referType;
    private String roomAppId;
    private String roomCoverImg;
    private String roomId;
    private String roomName;
    private int roomPv;
    /**
     * Starts at NO_ROOM (-1), so an object made with the no-arg constructor reports isExistRoom
     * false until setRoomStatus is called. The Parcel constructor replaces it with the parceled
     * value.
     */
    private int roomStatus = RoomStatus.NO_ROOM;
    private int roomType;
    /**
     * Holds a ScreenMode code; within this class only the Parcel constructor assigns it.
     */
    private int screenMode;
    private long startTime;
    /**
     * RoomInfoModel.subscribeCourse raises this by one through setSubCnt.
     */
    private int subCnt;
    private String userSig;
    private String postCode;

    public RoomModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Ints, longs and strings take
     * different widths, so one misplaced read shifts every field after it.
     */
    protected RoomModel(Parcel in) {
        anchorAvatar = in.readString();
        anchorDesc = in.readString();
        anchorId = in.readString();
        anchorName = in.readString();
        anchorType = in.readInt();
        calllikeNumber = in.readInt();
        finishTime = in.readLong();
        playUrl = in.readString();
        pushUrl = in.readString();
        referId = in.readString();
        referType = in.readString();
        roomAppId = in.readString();
        roomCoverImg = in.readString();
        roomId = in.readString();
        roomName = in.readString();
        roomPv = in.readInt();
        roomStatus = in.readInt();
        roomType = in.readInt();
        screenMode = in.readInt();
        startTime = in.readLong();
        subCnt = in.readInt();
        userSig = in.readString();
        postCode = in.readString();
    }

    public static final Creator<RoomModel> CREATOR = new Creator<RoomModel>() {
        @Override
        public RoomModel createFromParcel(Parcel in) {
            return new RoomModel(in);
        }

        @Override
        public RoomModel[] newArray(int size) {
            return new RoomModel[size];
        }
    };

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getAnchorDesc() {
        return anchorDesc;
    }

    public void setAnchorDesc(String anchorDesc) {
        this.anchorDesc = anchorDesc;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    public int getCalllikeNumber() {
        return calllikeNumber;
    }

    public void setCalllikeNumber(int calllikeNumber) {
        this.calllikeNumber = calllikeNumber;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getReferType() {
        return referType;
    }

    public void setReferType(String referType) {
        this.referType = referType;
    }

    public String getRoomAppId() {
        return roomAppId;
    }

    public void setRoomAppId(String roomAppId) {
        this.roomAppId = roomAppId;
    }

    public String getRoomCoverImg() {
        return roomCoverImg;
    }

    public void setRoomCoverImg(String roomCoverImg) {
        this.roomCoverImg = roomCoverImg;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomPv() {
        return roomPv;
    }

    public void setRoomPv(int roomPv) {
        this.roomPv = roomPv;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public boolean isLiveIng(){
        // Codes 1 and 2 both count as live, so a room whose anchor stepped away (ANCHOR_LEAVE,
        // written here as the literal 2) still reports live; 0, 3 and -1 give false.
        return roomStatus == RoomStatus.LIVE_ING || roomStatus == 2;
    }

    /** 回看_有url */
    public boolean isPlayback(){
        // For LIVE_END (3), this and isPlaybackNoUrl split on TextUtils.isEmpty(playUrl), which
        // treats null and empty alike. Status 3 with a non-empty URL gives true here, and any
        // other status makes both false.
        return roomStatus == RoomStatus.LIVE_END && !TextUtils.isEmpty(playUrl);
    }

    /** 回看_没url */
    public boolean isPlaybackNoUrl(){
        // The exact complement of isPlayback within status 3.
        return roomStatus == RoomStatus.LIVE_END && TextUtils.isEmpty(playUrl);
    }

    /** 存在房间 */
    public boolean isExistRoom(){
        // True for every code except -1, including 0 (no live plan) and 3 (ended).
        return roomStatus != RoomStatus.NO_ROOM;
    }

    /** 无直播计划 */
    public boolean isNoLive(){
        // Only code 0 counts; a missing room (-1) is not counted here.
        return roomStatus == RoomStatus.NO_LIVE;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSubCnt() {
        return subCnt;
    }

    public void setSubCnt(int subCnt) {
        this.subCnt = subCnt;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order mirrors the Parcel constructor field by field; writeString accepts null
     * strings, which read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(anchorAvatar);
        dest.writeString(anchorDesc);
        dest.writeString(anchorId);
        dest.writeString(anchorName);
        dest.writeInt(anchorType);
        dest.writeInt(calllikeNumber);
        dest.writeLong(finishTime);
        dest.writeString(playUrl);
        dest.writeString(pushUrl);
        dest.writeString(referId);
        dest.writeString(referType);
        dest.writeString(roomAppId);
        dest.writeString(roomCoverImg);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeInt(roomPv);
        dest.writeInt(roomStatus);
        dest.writeInt(roomType);
        dest.writeInt(screenMode);
        dest.writeLong(startTime);
        dest.writeInt(subCnt);
        dest.writeString(userSig);
        dest.writeString(postCode);
    }

    /**
     * Annotation type used as a constant holder, so its fields are implicitly public static final
     * ints. It shares codes 0 to 3 with the standalone enums.RoomStatus and adds NO_ROOM (-1) for
     * when no room exists.
     */
    public @interface RoomStatus{
        int NO_ROOM = -1;
        int NO_LIVE = 0;
        int LIVE_ING = 1;
        int ANCHOR_LEAVE = 2;
        int LIVE_END = 3;
    }

    /**
     * Orientation codes stored in screenMode: 0 vertical, 1 horizontal.
     */
    public @interface ScreenMode{
        int VERTICAL = 0;
        int HORIZONTAL = 1;
    }
}
