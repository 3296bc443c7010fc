package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Categories a teacher may create courses in. */
public class TeacherSkuBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String categoryId;
        public String name;
    }
}
