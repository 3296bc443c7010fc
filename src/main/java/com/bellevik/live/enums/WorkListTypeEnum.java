/*
 * Integer codes 1–6 for the kinds of work lists: live room works, the user's own works, works the
 * user liked, the drift bottle list, the user home page, and student works alone.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface WorkListTypeEnum {
    int LIVE_STUDENTS_WORK = 1;//直播间学生作品和学生留言作品
    int MY_WORK = 2;//我的作品
    int MY_PRAISE_WORK = 3;//我的点赞作品列表
    int DRIFT_BOTTLE = 4;//漂流瓶
    int USER_HOME_PAGE = 5;//用户主页
    int STUDENTS_WORK = 6;//单纯学生作品
}
