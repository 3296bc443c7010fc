/*
 * Mutable course entry with lecturer, time, room and cover fields, each read and written through
 * plain accessors. It also serves as share parameters: getTitle and getCoverImg satisfy
 * IShareParam, so sharing code reads a title and a cover image straight from the entry. Start and
 * finish times are each stored twice, as a string and as a long.
 */
package com.bellevik.live.model;

import com.bellevik.live.utils.share.IShareParam;

public class CourseTableModel implements IShareParam {
    private String categoryTags; // 分类标签
    private String code;
    private String finishDatetime;
    private String lecturerAvatar; // 老师头像
    private String lecturerName; // 老师名称
    private String lecturerTitles; // 老师简介/称号
    private String lecturerCode;
    private int roomStatus;
    /**
     * This is the string form of the start time; startDatetimeLong is set on its own and is never
     * computed from it here.
     */
    private String startDatetime;
    private String title; // 课程标题
    private String roomId;
    /**
     * This is the long form of the finish time; the setters for the string and long forms never
     * update each other.
     */
    private long finishDatetimeLong;
    private long startDatetimeLong;
    private int linkto;
    private int active; //是否可以参与内容互动
    private String courseCoverImg; //直播间封面

    public int getActive() {
        return active;
    }
    public void setActive(int active) {
        this.active = active;
    }


    public String getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(String categoryTags) {
        this.categoryTags = categoryTags;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFinishDatetime() {
        return finishDatetime;
    }

    public void setFinishDatetime(String finishDatetime) {
        this.finishDatetime = finishDatetime;
    }

    public String getLecturerAvatar() {
        return lecturerAvatar;
    }

    public void setLecturerAvatar(String lecturerAvatar) {
        this.lecturerAvatar = lecturerAvatar;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getLecturerTitles() {
        return lecturerTitles;
    }

    public void setLecturerTitles(String lecturerTitles) {
        this.lecturerTitles = lecturerTitles;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    /**
     * Doubles as the share title required by IShareParam.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFinishDatetimeLong() {
        return finishDatetimeLong;
    }

    public void setFinishDatetimeLong(long finishDatetimeLong) {
        this.finishDatetimeLong = finishDatetimeLong;
    }

    public String getLecturerCode() {
        return lecturerCode;
    }

    public void setLecturerCode(String lecturerCode) {
        this.lecturerCode = lecturerCode;
    }


    public int getLinkto() {
        return linkto;
    }

    public void setLinkto(int linkto) {
        this.linkto = linkto;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getStartDatetimeLong() {
        return startDatetimeLong;
    }

    public void setStartDatetimeLong(long startDatetimeLong) {
        this.startDatetimeLong = startDatetimeLong;
    }


    /**
     * The share cover is the lecturer avatar, not courseCoverImg; the course cover is reachable
     * only through getCourseCoverImg.
     */
    @Override
    public String getCoverImg() {
        return lecturerAvatar;
    }

    public String getCourseCoverImg() {
        return courseCoverImg;
    }

    public void setCourseCoverImg(String courseCoverImg) {
        this.courseCoverImg = courseCoverImg;
    }
}
