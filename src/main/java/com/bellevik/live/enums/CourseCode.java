package com.bellevik.live.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CourseCode {
    /**
     * 0x0A is 10, clear of the status codes 1 to 3 below.
     */
    int SUBJECT_OVER = 0x0A;//科目已结束
    int SUBJECT_LIVE = 0;//科目未开始或者直播中

    int start2Live = 1;//直播中
    int offShelves = 2;//已结束 已下线
    int createCourse = 3;//未开始 未上线

}
