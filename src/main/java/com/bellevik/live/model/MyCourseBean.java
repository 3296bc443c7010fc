/*
 * Each DataBean in data is one lecturer card: lecturer and subject codes, a title, the author's
 * name, avatar and titles, a course count and a list of tip texts.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Lecturer cards (followed lecturers, lecturers of a category). */
public class MyCourseBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String lecCode;
        public String subjectCode;
        public String title;
        public String authorName;
        public String authorAvatar;
        public String authorTitles;
        public String lecturerTitles;
        public int courseNumber;
        public List<TipsBean> tips;
    }

    public static class TipsBean {
        public String text;
    }
}
