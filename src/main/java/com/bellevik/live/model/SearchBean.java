/*
 * Splits a search result into lecturer hits and course hits, each with its own total and hit list.
 * A course hit names its lecturer directly and nests the subject code, sign-up count and level
 * text in courseSubject.
 */
package com.bellevik.live.model;

import java.util.List;

/** Search result: matching lecturers and courses (highlight holds the matched text as HTML). */
public class SearchBean {
    public LecturerResBean lecturerRes;
    public CourseResBean courseRes;

    public static class LecturerResBean {
        /**
         * A count kept apart from hits, so nothing here makes it equal hits.size().
         */
        public int total;
        public List<HitsBeanX> hits;

        public static class HitsBeanX {
            public String code;
            public String avatar;
            public String highlight;
            public String titles;
            public int fansCount;
            /**
             * A lecturer's skus contribute only their names.
             */
            public List<Sku> skuList;
        }

        public static class Sku {
            public String name;
        }
    }

    public static class CourseResBean {
        public int total;
        public List<HitsBean> hits;

        public static class HitsBean {
            public String roomId;
            public String coverImg;
            public String highlight;
            public String lecturerCode;
            public String lecturerName;
            public String lecturerAvatar;
            public String lecturerTitles;
            /**
             * May be null when the payload has no subject, so readers of signUpCnt or levelStr
             * should check it first.
             */
            public CourseSubject courseSubject;
        }

        public static class CourseSubject {
            public String subjectCode;
            public int signUpCnt;
            public String levelStr;
        }
    }
}
