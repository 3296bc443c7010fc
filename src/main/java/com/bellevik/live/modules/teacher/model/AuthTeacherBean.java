package com.bellevik.live.modules.teacher.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/**
 * What the teacher is allowed to do, e.g. authType "chargeCourseCreate" (create paid courses).
 */
public class AuthTeacherBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String authType;
    }
}
