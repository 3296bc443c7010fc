/*
 * Holds a room's id, name and creator, and passes them between components as a Parcelable.
 * setRoomId keeps the id and the creator in step: after it runs, a non-empty id carries the room_
 * prefix and the creator is the id without that prefix. getTXRoomID returns the prefixed id and
 * getHSRoomID returns the creator.
 */
package com.bellevik.live.modules.main.live.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveBaseModel implements Parcelable {
    protected String roomId;
    protected String roomName;
    protected String roomCreator;

    public LiveBaseModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them (id, creator, name) and assigns them
     * directly, so the prefixing in setRoomId does not run a second time.
     */
    protected LiveBaseModel(Parcel in) {
        roomId = in.readString();
        roomCreator = in.readString();
        roomName = in.readString();
    }

    /**
     * For example, "room_42" keeps the id and gives creator "42". "42" gives creator "42" and id
     * "room_42". Null or "" is stored as given, with an empty creator.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        this.roomCreator = "";
        if (roomId != null && roomId.startsWith("room_")) {
            roomCreator = this.roomId.substring(5);
        } else if (roomId != null && !"".equals(roomId)) {
            roomCreator = this.roomId;
            this.roomId = "room_" + this.roomId;
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    
    public String getTXRoomID() {
        return roomId;
    }

    
    public String getHSRoomID() {
        return roomCreator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomCreator);
        dest.writeString(roomName);
    }

    public static final Creator<LiveBaseModel> CREATOR = new Creator<LiveBaseModel>() {
        @Override
        public LiveBaseModel createFromParcel(Parcel in) {
            return new LiveBaseModel(in);
        }

        @Override
        public LiveBaseModel[] newArray(int size) {
            return new LiveBaseModel[size];
        }
    };
}
