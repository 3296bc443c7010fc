/*
 * Four string codes, lv0 to lv3, for title levels, declared as constants of an annotation type.
 * SOURCE retention drops the annotation from class files.
 */
package com.bellevik.live.modules.live.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 头衔等级枚举
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface EpithetEnum {
    String LV0 = "lv0";
    String LV1 = "lv1";
    String LV2 = "lv2";
    String LV3 = "lv3";
}
