/*
 * Holds one live room as the audience sees it and moves it between Android components through
 * Parcelable, while the IShareParam overrides supply its title, cover, anchor and view count for
 * sharing. The room status code drives the predicates that tell a live room from a playback, an
 * unstarted room or no room at all. The playSafeUrl JSON string is parsed only on first request
 * and the result is cached, but that cache is never parcelled, so a copy rebuilt from a Parcel
 * parses again. The Parcel constructor and writeToParcel must keep exactly the same field order
 * and types.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.google.gson.Gson;
import com.bellevik.live.utils.share.IShareParam;

public class RoomModel implements Parcelable, IShareParam {


    /**
     * Android rebuilds instances through this field, and it delegates to the Parcel constructor,
     * so any change to the parcel layout goes there.
     */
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
    private String anchorDesc;
    private String anchorAvatar;
    private String anchorId;
    private String anchorName;
    private int anchorType;
    private int calllikeNumber;
    private long finishTime;
    private String playUrl;
    private String playSafeUrl;
    /**
     * Lazily filled by getPlaySafeUrlModel and never written to a Parcel.
     */
    private PlaySafeUrlModel playSafeUrlModel;
    private String referId;
    private String referType;
    private String roomAppId;
    private String roomCoverImg;
    private String roomId;
    private String roomName;
    private int roomPv;
    /**
     * Defaults to NO_ROOM (-1), so a model made with the no-arg constructor reports isExistRoom
     * false until setRoomStatus is called.
     */
    private @RoomStatus
    int roomStatus = RoomStatus.NO_ROOM;
    private int roomType;
    /**
     * No initializer, so it starts at 0, which is VERTICAL, not SMALL_SCREEN.
     */
    private @ScreenMode
    int screenMode;
    private long startTime;
    private int subCnt;
    private String userSig;
    private String postCode;

    public RoomModel() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, not in declaration order (anchorAvatar
     * comes before anchorDesc). A field added, removed or reordered on one side only shifts every
     * later value into the wrong field.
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
        playSafeUrl = in.readString();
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

    /**
     * A null or malformed playSafeUrl yields an empty PlaySafeUrlModel, never null, because parse
     * exceptions are swallowed. Whatever is produced on the first call, including that empty
     * fallback, is cached and returned on every later call.
     */
    public PlaySafeUrlModel getPlaySafeUrlModel() {
        if (playSafeUrlModel == null) {
            try {
                playSafeUrlModel = new Gson().fromJson(playSafeUrl, PlaySafeUrlModel.class);
            } catch (Exception e) {

            }
        }

        if (playSafeUrlModel == null) {
            playSafeUrlModel = new PlaySafeUrlModel();
        }
        return playSafeUrlModel;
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

    /**
     * Overrides the sharing interface, so the room's view count is also what sharing reports.
     */
    @Override
    public int getRoomPv() {
        return roomPv;
    }

    public void setRoomPv(int roomPv) {
        this.roomPv = roomPv;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    /**
     * ANCHOR_LEAVE (2) counts as live too, so only LIVE_ING and ANCHOR_LEAVE return true. NO_LIVE,
     * LIVE_END and NO_ROOM return false.
     */
    public boolean isLiveIng() {
        return roomStatus == RoomStatus.LIVE_ING || roomStatus == RoomStatus.ANCHOR_LEAVE;
    }

    /**
     * Together with isPlaybackNoUrl, this splits LIVE_END on whether playUrl is null or empty. For
     * an ended room exactly one of the two is true, and for any other status both are false.
     */
    public boolean isPlayback() {
        return roomStatus == RoomStatus.LIVE_END && !TextUtils.isEmpty(playUrl);
    }

    public boolean isPlaybackNoUrl() {
        return roomStatus == RoomStatus.LIVE_END && TextUtils.isEmpty(playUrl);
    }

    /**
     * True for every status other than -1, including codes outside the RoomStatus set.
     */
    public boolean isExistRoom() {
        return roomStatus != RoomStatus.NO_ROOM;
    }

    public boolean isNoLive() {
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

    public @ScreenMode
    int getScreenMode() {
        return screenMode;
    }

    /**
     * Maps VERTICAL (0) to 1 and every other mode to 0. For example, HORIZONTAL (1) gives 0 and
     * SMALL_SCREEN (-1) also gives 0, so the result does not keep the ScreenMode numbering.
     */
    public int getTXScreenMode() {
        if (screenMode == ScreenMode.VERTICAL) {
            return 1;
        } else {
            return 0;
        }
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

    /**
     * Sharing takes its title from roomName, which is the same value getRoomName returns.
     */
    @Override
    public String getTitle() {
        return roomName;
    }

    @Override
    public String getCoverImg() {
        return roomCoverImg;
    }

    @Override
    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    @Override
    public String getAnchorName() {
        return anchorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * playSafeUrlModel is left out, so only the raw JSON string crosses the Parcel. Keep this list
     * in step with the Parcel constructor.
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
        dest.writeString(playSafeUrl);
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
     * SMALL_SCREEN is the only negative mode, and getTXScreenMode folds it together with
     * HORIZONTAL.
     */
    @IntDef({ScreenMode.SMALL_SCREEN, ScreenMode.VERTICAL, ScreenMode.HORIZONTAL})
    public @interface ScreenMode {
        int SMALL_SCREEN = -1;
        int VERTICAL = 0;
        int HORIZONTAL = 1;
    }

    /**
     * Nested status set for this model. Unlike the separate enums.RoomStatus, it has NO_ROOM at -1
     * and names 0 and 2 NO_LIVE and ANCHOR_LEAVE.
     */
    @IntDef({RoomStatus.NO_ROOM,RoomStatus.NO_LIVE, RoomStatus.LIVE_ING, RoomStatus.ANCHOR_LEAVE, RoomStatus.LIVE_END})
    public @interface RoomStatus {
        int NO_ROOM = -1;
        int NO_LIVE = 0;
        int LIVE_ING = 1;
        int ANCHOR_LEAVE = 2;
        int LIVE_END = 3;
    }
}
