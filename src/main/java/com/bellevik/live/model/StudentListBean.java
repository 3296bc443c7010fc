package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Students (fans) of a teacher, one page. */
public class StudentListBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public List<StudentModel> fans;
    }
}
