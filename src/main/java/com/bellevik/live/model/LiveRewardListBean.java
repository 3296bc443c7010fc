package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Rewards a lesson received, one row per user, paged. */
public class LiveRewardListBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            public String avatar;
            public String nickName;
            /** In fen. */
            public int rewardAmount;
            /** Fan level of the user in the room. */
            public int fansType;
        }
    }
}
