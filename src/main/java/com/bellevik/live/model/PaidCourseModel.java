/*
 * Serializable description of a paid course: lecturer, sign-up state and counts, price, subject
 * and its weekly time slots. The nested LecturerBean and TimePeriodBean are Serializable too, so a
 * whole course object can be put into a serialized form. Inside this file the name LecturerBean
 * means the nested class, which shadows the same-named top-level class in this package. All
 * members are plain fields with getters and setters that do no checks.
 */
package com.bellevik.live.model;

import java.io.Serializable;
import java.util.List;

public class PaidCourseModel implements Serializable {

    // 讲师信息
    private LecturerBean lecturer;

    // 级别描述
    private String levelDesc;

    // 商品ID
    private String productId;
    /**
     * Sort sequence number carried with the course; nothing here orders by it.
     */
    private int seqno;

    //是否报名
    private boolean signUp;

    //已报名
    private int signUpNum;

    //限报名
    private int maxSignUpNum;

    //课程价格
    private int price;

    // 科目ID
    private String subjectCode;

    // 直播码
    private String postCode;

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }

    // 科目名称
    private String subjectName;

    // 1-开课中,2-未开课,3-已结课
    public int getSubjectState() {
        return subjectState;
    }

    public void setSubjectState(int state) {
        this.subjectState = state;
    }

    // 科目状态
    private int subjectState;

    // 课程时间
    private List<TimePeriodBean> timePeriod;

    /**
     * Returns PaidCourseModel.LecturerBean, not the top-level LecturerBean response wrapper.
     */
    public LecturerBean getLecturer() {
        return lecturer;
    }
    public void setLecturer(LecturerBean lecturer) {
        this.lecturer = lecturer;
    }
    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public int getSignUpNum() {
        return signUpNum;
    }

    /**
     * Not compared with maxSignUpNum here; any limit check is up to the caller.
     */
    public void setSignUpNum(int signUpNum) {
        this.signUpNum = signUpNum;
    }

    public int getMaxSignUpNum() {
        return maxSignUpNum;
    }

    public void setMaxSignUpNum(int maxSignUpNum) {
        this.maxSignUpNum = maxSignUpNum;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Plain int with no unit conversion; the value is stored as received.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<TimePeriodBean> getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(List<TimePeriodBean> timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * Nested lecturer summary; it shadows the top-level LecturerBean in this package, so code
     * outside must write PaidCourseModel.LecturerBean.
     */
    public static class LecturerBean implements Serializable {
        // 讲师ID
        private String code;

        // 讲师姓名
        private String name;

        // 称号逗号分割
        private String titles;

        // 头像
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the raw comma-separated text; splitting into single titles is left to the
         * caller.
         */
        public String getTitles() {
            return titles;
        }

        public void setTitles(String titles) {
            this.titles = titles;
        }
    }

    /**
     * One weekly slot of a course; it repeats subjectCode so a slot can be matched to its course
     * on its own.
     */
    public static class TimePeriodBean implements Serializable {
        // 科目ID
        private String subjectCode;

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        //开课日期 1-周一他到周日7
        private int dayOfWeek;

        //课程开课时间
        private int time;

        //开课时间描述
        private String timeStr;

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        /**
         * Raw int time with no conversion here; timeStr is a separate text field, and setting one
         * doesn't update the other.
         */
        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
}
