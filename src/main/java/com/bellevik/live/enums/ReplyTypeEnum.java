/*
 * Integer reply categories for thanking a teacher, asking a teacher and submitting works.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface ReplyTypeEnum {
    // 0 selects all categories rather than one reply type.
    int ALL = 0;
    //感谢老师
    int THANK = 1;
    //问老师
    int ASK_TEACHER = 2;
    //提交作品
    int SUBMIT_WORKS = 3;
}
