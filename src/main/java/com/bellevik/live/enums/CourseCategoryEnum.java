/*
 * Course category codes, allowed on parameters, fields and methods; the only value here is 4, the
 * weekly new course category.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface CourseCategoryEnum {
    int WEEK_NEW_COURSE = 4;
}
