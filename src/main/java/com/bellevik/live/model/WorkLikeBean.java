package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Users who liked a work, paged by seqno. */
public class WorkLikeBean extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public Integer seqno;
        public String avatar;
        public String nickName;
        /** Millis since the epoch. */
        public long likeTime;
    }
}
