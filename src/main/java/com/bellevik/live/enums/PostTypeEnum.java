/*
 * Integer post type codes from 0 to 3 for text, image set, video and voice posts, usable on
 * parameters, fields and methods.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface PostTypeEnum {
    int TEXT = 0;
    //图集
    int IMAGE = 1;
    //视频
    int VIDEO = 2;
    //声音
    int VOICE = 3;
}
