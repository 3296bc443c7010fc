/*
 * Holds one winner row: the winner's name, avatar and student id, plus the prize they won. All
 * four are plain strings that stay null until set, with no checks, defaults or derived values, so
 * readers must handle a missing field themselves.
 */
package com.bellevik.live.modules.main.live.audience.model;

/**
 * 抽奖中奖记录
 */
public class LotteryRecordListBean {
    private String userName;
    private String userAvatar;
    private String studentId;
    private String prizeName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
