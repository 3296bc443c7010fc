package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Course ware of a live room: file names under the COS prefix of prePostModel. */
public class LiveCourseBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public List<String> resources;
        public CosResultBean.DataBean prePostModel;
    }
}
