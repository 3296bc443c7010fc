/*
 * Holds one anchor's user ID, name, avatar and accelerated pull-stream address. It implements
 * Parcelable so it can be passed between Android components. Its hash depends only on userID.
 */
package com.bellevik.live.modules.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * LiveRoom 主播用户信息
 */
public class AnchorInfo implements Parcelable {
    public String userID;        // 用户ID
    public String userName;      // 用户名
    public String userAvatar;
    public String accelerateURL; // 加速拉流地址

    public AnchorInfo() {}

    public AnchorInfo(String userID,
                String userName,
                String userAvatar,
                String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }

    // Parcelable
    protected AnchorInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them (ID, name, accelerated
        // URL, avatar), not in constructor order. Changing one side without the other would put
        // values into the wrong fields.
        userID = in.readString();
        userName = in.readString();
        accelerateURL = in.readString();
        userAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeString(accelerateURL);
        dest.writeString(userAvatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel in) {
            return new AnchorInfo(in);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    @Override
    public int hashCode() {
        // userID must be set before hashing, because a null userID makes this throw
        // NullPointerException.
        return userID.hashCode();
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
