// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Chat an IM offline push leads to: chat type, sender id, nickname and avatar of the sender. */
public class OfflineMessageBean implements Parcelable {
    public int chatType;
    public String sender;
    public String nickname;
    public String faceUrl;

    public OfflineMessageBean() {
    }

    protected OfflineMessageBean(Parcel in) {
        chatType = in.readInt();
        sender = in.readString();
        nickname = in.readString();
        faceUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chatType);
        dest.writeString(sender);
        dest.writeString(nickname);
        dest.writeString(faceUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineMessageBean> CREATOR = new Creator<OfflineMessageBean>() {
        @Override
        public OfflineMessageBean createFromParcel(Parcel in) {
            return new OfflineMessageBean(in);
        }

        @Override
        public OfflineMessageBean[] newArray(int size) {
            return new OfflineMessageBean[size];
        }
    };

    @Override
    public String toString() {
        return "OfflineMessageBean{chatType=" + chatType + ", sender='" + sender + "', nickname='" + nickname
                + "', faceUrl='" + faceUrl + "'}";
    }
}
