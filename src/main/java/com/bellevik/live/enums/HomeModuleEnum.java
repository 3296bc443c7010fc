/*
 * Integer codes 1001–1003 for home page modules, covering today's courses, recommended courses and
 * playback courses, usable as an annotation on parameters, fields and methods.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface HomeModuleEnum {
    //今日课程
    int TODAY_COURSE = 1001;
    int RECOMMEND_COURSE = 1002;
    int PLAYBACK_COURSE = 1003;
}
