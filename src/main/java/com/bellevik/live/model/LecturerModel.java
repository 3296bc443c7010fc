package com.bellevik.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lecturer item (guide, search, live room header). Parcelable: the guide passes the list of
 * lecturers to the next page in a Bundle. isChecked is list UI state only.
 */
public class LecturerModel implements Parcelable {
    public String code;
    public String name;
    public String avatar;
    public String titles;
    public String postCode;
    /** Number of followers. */
    public int followed;
    public transient boolean isChecked;

    public LecturerModel() {
    }

    protected LecturerModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        avatar = in.readString();
        titles = in.readString();
        postCode = in.readString();
        followed = in.readInt();
        isChecked = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(titles);
        dest.writeString(postCode);
        dest.writeInt(followed);
        dest.writeInt(isChecked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LecturerModel> CREATOR = new Creator<LecturerModel>() {
        @Override
        public LecturerModel createFromParcel(Parcel in) {
            return new LecturerModel(in);
        }

        @Override
        public LecturerModel[] newArray(int size) {
            return new LecturerModel[size];
        }
    };
}
