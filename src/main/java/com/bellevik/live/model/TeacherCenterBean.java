/*
 * Pairs the teacher's avatar and name with dataCenter counts: total and last-day followers, and
 * fans split into golden, silver and iron tiers.
 */
package com.bellevik.live.model;

/** Teacher centre header: the teacher and the fan figures. */
public class TeacherCenterBean {
    public UserInfo userInfo;
    public DataCenter dataCenter;

    public static class UserInfo {
        public String avatar;
        public String name;
    }

    public static class DataCenter {
        public int followCount;
        public int lastDayFollowCount;
        public int goldenFansCount;
        public int silverFansCount;
        public int ironFansCount;
    }
}
