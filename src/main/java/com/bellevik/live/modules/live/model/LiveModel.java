/*
 * Parcelable bundle for one live session: lecture code, room id, play URL, creator id, epithet,
 * server room info and a ClientConfig. init derives the creator id and gives roomId a room_
 * prefix. reset reloads the three main fields and clears the rest, so init is needed again to
 * rebuild the creator and config. Strings and the two nested Parcelables are written and read in
 * one fixed order.
 */
package com.bellevik.live.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二次封装的直播播放实体类
 */
public class LiveModel implements Parcelable {
    /**
     * 讲座CODE
     */
    private String lecCode;

    /**
     * 直播ID
     */
    private String roomId;

    /**
     * 播放地址
     */
    private String playUrl;

    /**
     * 直播发布者ID
     */
    public String roomCreator;

    private ClientConfig clientConfig;

    /**
     * A new object starts at "lv0", while reset sets "" instead.
     */
    private String epithet = "lv0";

    //后台返回的房间信息
    private RoomInfoModel roomModel;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected LiveModel(Parcel in) {
        lecCode = in.readString();
        roomId = in.readString();
        playUrl = in.readString();
        roomCreator = in.readString();
        epithet = in.readString();
        roomModel = in.readParcelable(RoomInfoModel.class.getClassLoader());
        clientConfig = in.readParcelable(ClientConfig.class.getClassLoader());
    }

    public LiveModel() {
    }

    public String getLecCode() {
        return lecCode;
    }

    public void setLecCode(String lecCode) {
        this.lecCode = lecCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRoomCreator() {
        return roomCreator;
    }

    public void setRoomCreator(String roomCreator) {
        this.roomCreator = roomCreator;
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    public String getEpithet() {
        return epithet;
    }

    public void setEpithet(String epithet) {
        this.epithet = epithet;
    }

    public RoomInfoModel getRoomModel() {
        return roomModel;
    }

    public void setRoomModel(RoomInfoModel roomModel) {
        this.roomModel = roomModel;
    }

    /**
     * Always replaces clientConfig with a fresh one. Example: "room_42" gives creator "42" and
     * roomId unchanged, while "42" gives creator "42" and roomId "room_42". A second call changes
     * nothing, since the prefix is already there. A null roomId gives a null creator and roomId
     * "room_null".
     */
    public void init() {
        clientConfig = new ClientConfig();
        //规范化roomId，并从中取出直播发布者ID
        if (roomId != null && roomId.startsWith("room_")) {
            // 5 is the length of "room_".
            roomCreator = roomId.substring(5);
        } else {
            roomCreator = roomId;
            roomId = "room_" + roomId;
        }

    }

    /**
     * Clears the derived and server fields; call init afterwards to set roomCreator and
     * clientConfig again.
     */
    public void reset(String lecCode, String roomId, String playUrl) {
        this.lecCode = lecCode;
        this.roomId = roomId;
        this.playUrl = playUrl;
        roomCreator = null;
        clientConfig = null;
        roomModel = null;
        epithet = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lecCode);
        dest.writeString(roomId);
        dest.writeString(playUrl);
        dest.writeString(roomCreator);
        dest.writeString(epithet);
        dest.writeParcelable(roomModel, flags);
        dest.writeParcelable(clientConfig, flags);
    }

    public static final Creator<LiveModel> CREATOR = new Creator<LiveModel>() {
        @Override
        public LiveModel createFromParcel(Parcel in) {
            return new LiveModel(in);
        }

        @Override
        public LiveModel[] newArray(int size) {
            return new LiveModel[size];
        }
    };

}
