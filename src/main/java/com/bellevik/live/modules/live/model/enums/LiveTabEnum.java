/*
 * Display titles of the live room's three tabs, as Chinese string constants in a source-retained
 * annotation type usable on parameters, fields and methods.
 */
package com.bellevik.live.modules.live.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 直播间标签页名称
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface LiveTabEnum {
    String CHAT = "聊天";
    String WORK_LIST = "同学作品";
    String TEACHER = "老师";
}
