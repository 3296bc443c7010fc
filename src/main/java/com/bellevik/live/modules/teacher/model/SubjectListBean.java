/*
 * Maps one page of the teacher's subject list, where data holds the page number, a page count and
 * the rows. Each ListBean row is read only through getters, except checked, which a picker flips
 * with setChecked. Because checked is transient, Java serialization leaves it out and Gson skips
 * it by default. TodayCourseBean entries nest in each row and hold the lessons due today.
 */
package com.bellevik.live.modules.teacher.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/**
 * One page of a teacher's subjects (专题), free or paid.
 */
public class SubjectListBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int pageNo;
        public int pageCount;
        /**
         * May be absent in the JSON; CourseListFragment treats a null list as an empty page.
         */
        public List<ListBean> list;

        public static class ListBean {
            private String subjectCode;
            private String subjectName;
            private String skuName;
            /**
             * The row fields are private and have only getters, so nothing here sets them besides
             * deserialization; checked is the only field a screen can change.
             */
            private String levelName;
            /** 0 free, 1 paid. */
            private int subjectType;
            /** 10 = ended. */
            private int subjectState;
            /** In fen. */
            private int subjectPrice;
            private int signUpNum;
            private int maxPeople;
            private int finishCourseCnt;
            /** The subject's lessons of today. */
            private List<TodayCourseBean> todayCourse;
            /** Chosen in the course picker; not from the server. */
            private transient boolean checked;

            public String getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getLevelName() {
                return levelName;
            }

            public int getSubjectType() {
                return subjectType;
            }

            public int getSubjectState() {
                return subjectState;
            }

            /**
             * The price is an int in fen, so 2990 stands for 29.90 yuan; divide by 100 for
             * display.
             */
            public int getSubjectPrice() {
                return subjectPrice;
            }

            public int getSignUpNum() {
                return signUpNum;
            }

            public int getMaxPeople() {
                return maxPeople;
            }

            public int getFinishCourseCnt() {
                return finishCourseCnt;
            }

            public List<TodayCourseBean> getTodayCourse() {
                return todayCourse;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /** A lesson of today: its code, title and start (epoch millis, as text). */
        public static class TodayCourseBean {
            public String code;
            public String title;
            /**
             * Kept as text, so it has to be parsed to a long before any date arithmetic.
             */
            public String startDateTime;
        }
    }
}
