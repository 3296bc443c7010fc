/*
 * Holds the server's answer for one subject under edit, with data carrying its fields. Only the
 * weekly slots are Parcelable, so a list of them can be passed in an Intent or Bundle on its own
 * while the rest stays a plain field holder.
 */
package com.bellevik.live.modules.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject being edited: title, planned lessons, SKU path (last = the subject), level and weekly
 * time slots.
 */
public class QuerySubjectBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String title;
        public int courseCnt;
        public List<KeyValueBean> sku;
        public int level;
        public ArrayList<TimeListBean> timeList;

        /** A weekly slot: dayOfWeek 0 (Sunday) to 6, timeStr "HH:mm". */
        public static class TimeListBean implements Parcelable {
            public int dayOfWeek;
            public String timeStr;

            /**
             * Reads the fields in the same order writeToParcel writes them, int then string;
             * swapping the order on either side would mix up the values.
             */
            protected TimeListBean(Parcel in) {
                dayOfWeek = in.readInt();
                timeStr = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(dayOfWeek);
                dest.writeString(timeStr);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets Android rebuild slots, one at a time or as arrays, from a Parcel through the
             * protected constructor.
             */
            public static final Creator<TimeListBean> CREATOR = new Creator<TimeListBean>() {
                @Override
                public TimeListBean createFromParcel(Parcel in) {
                    return new TimeListBean(in);
                }

                @Override
                public TimeListBean[] newArray(int size) {
                    return new TimeListBean[size];
                }
            };
        }
    }
}
