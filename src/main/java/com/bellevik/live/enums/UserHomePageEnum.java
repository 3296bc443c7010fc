/*
 * Integer codes 1001–1005 for the sections of a user's home page: teacher thanks, teacher courses,
 * medal teachers, recently watched items and the user's own posts.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface UserHomePageEnum {
    //感谢老师
    int TEACHER_THANK = 1001;
    //老师课程
    int TEACHER_COURSE = 1002;
    //勋章老师
    int MEDAL_TEACHER = 1003;
    //最近观看
    int LATELY_WATCH = 1004;
    //我的动态
    int MY_DYNAMIC = 1005;
}
