package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Lessons of the lecturer of a subject (the "watch" tab of a paid course). */
public class TeacherResultBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String roomId;
        public String title;
        public String roomCoverImg;
        /** 0 = booked (not started), 3 = replay, other values = live. */
        public int roomStatus;
    }
}
