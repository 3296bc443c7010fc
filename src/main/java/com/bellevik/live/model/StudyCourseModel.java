package com.bellevik.live.model;

/** A lesson the user has studied (user home page, study record). */
public class StudyCourseModel {
    public String lecCode;
    public String roomId;
    public String title;
    public String coverImg;
    public String studyDate;
    public String timeLength;
}
