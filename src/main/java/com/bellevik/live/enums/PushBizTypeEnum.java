/*
 * String business types for push notifications: course change, link notice, comment, like and
 * course start. Each value spells exactly its own constant name, so comparisons are
 * case-sensitive.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface PushBizTypeEnum {
    String COURSE_CHANGE = "COURSE_CHANGE";//课程变更
    String APP_URL_NOTICE = "APP_URL_NOTICE";//跳转通知
    String REMARK = "REMARK";//评论通知
    String LIKE = "LIKE";//点赞通知
    String START_COURSE_NOTICE = "START_COURSE_NOTICE";//开课通知
}
