/*
 * Wraps the payload in data on top of BaseModel, and callers read the counts through getData(),
 * which is null unless data was set. The nested DataBean holds name, avatar, description and three
 * int counts that read 0 when unset.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import com.bellevik.live.base.BaseModel;

/**
 * 讲师直播间资料：学员数（followed）、课程数、作品数
 */
public class AnchorUserInfoBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String avatar;
        private String desc;
        private int followed;
        private int subCnt;
        private int workCnt;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public int getFollowed() {
            return followed;
        }

        public int getSubCnt() {
            return subCnt;
        }

        public int getWorkCnt() {
            return workCnt;
        }
    }
}
