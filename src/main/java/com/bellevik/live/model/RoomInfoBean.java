package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

/** The live room of a lecturer. */
public class RoomInfoBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String roomId;
    }
}
