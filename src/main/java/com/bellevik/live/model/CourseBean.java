/*
 * One page of courses in subjectList, together with the page number, page size and page count sent
 * with it.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;

/** One page of courses. */
public class CourseBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int pageNo;
        public int pageSize;
        public int pageCount;
        public ArrayList<CourseModel> subjectList;
    }
}
