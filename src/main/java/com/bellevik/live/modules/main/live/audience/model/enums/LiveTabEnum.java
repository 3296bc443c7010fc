/*
 * String constants for the live tabs whose values are Chinese text rather than identifiers, so
 * anything matched against them must use the exact same text.
 */
package com.bellevik.live.modules.main.live.audience.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface LiveTabEnum {
    String CHAT = "聊天";
    String WORK_LIST = "同学作品";
    String TEACHER = "老师课程";
}
