/*
 * Wraps a user-info response: BaseModel plus the payload in `data`. The nested UserInfo holds
 * account flags and identity strings and implements Parcelable so it can travel through a Parcel.
 * The Parcel constructor and writeToParcel must handle the fields in the same order and with the
 * same types, and CREATOR rebuilds instances from that stream.
 */
package com.bellevik.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellevik.live.base.BaseModel;

public class UserInfoResult extends BaseModel {

    public UserInfo data;

    @SuppressWarnings("all")
    public static class UserInfo implements Parcelable {
        public int authed;
        public int bunldePhone;
        /**
         * Defaults to -1 rather than 0, so an instance built with the no-arg constructor and never
         * filled in reads -1; a parcel round trip keeps that value.
         */
        public int isNewUser = -1;
        public int isTmpUser;
        public String avatar;
        public int bundleWecaht;
        public String nickname;
        public String userName;
        public String wxNickname;
        public String phone;
        public String sno;
        public String start;
        public String userId;
        public String userSig;
        public String sessionId;
        public int userType;//1老师

        public UserInfo() {
        }

        /**
         * Reads each field in exactly the order writeToParcel writes it, ints and strings
         * interleaved. A field added in one place but not at the same position in the other shifts
         * every later read onto the wrong value.
         */
        protected UserInfo(Parcel in) {
            authed = in.readInt();
            bunldePhone = in.readInt();
            isNewUser = in.readInt();
            isTmpUser = in.readInt();
            avatar = in.readString();
            bundleWecaht = in.readInt();
            nickname = in.readString();
            userName = in.readString();
            wxNickname = in.readString();
            phone = in.readString();
            sno = in.readString();
            start = in.readString();
            userId = in.readString();
            userSig = in.readString();
            sessionId = in.readString();
            userType = in.readInt();
        }

        /**
         * Ints use writeInt and strings use writeString. A null string is written and read back as
         * null, so empty and null stay distinct across the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(authed);
            dest.writeInt(bunldePhone);
            dest.writeInt(isNewUser);
            dest.writeInt(isTmpUser);
            dest.writeString(avatar);
            dest.writeInt(bundleWecaht);
            dest.writeString(nickname);
            dest.writeString(userName);
            dest.writeString(wxNickname);
            dest.writeString(phone);
            dest.writeString(sno);
            dest.writeString(start);
            dest.writeString(userId);
            dest.writeString(userSig);
            dest.writeString(sessionId);
            dest.writeInt(userType);
        }

        @Override
        public int describeContents() {
            // Returns 0 because only ints and strings are written, with no file descriptors or
            // other special objects.
            return 0;
        }

        /**
         * Parcelable requires this public static final field named CREATOR; the framework uses it
         * to rebuild single objects and arrays.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }
}
