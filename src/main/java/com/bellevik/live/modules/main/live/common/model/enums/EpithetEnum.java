/*
 * A source-retained annotation, dropped by the compiler, that marks parameters, fields or methods
 * taking one of the level strings below.
 */
package com.bellevik.live.modules.main.live.common.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 直播间观众等级
 */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface EpithetEnum {
    // Annotation members like these are implicitly public static final.
    String LV0 = "lv0";
    String LV1 = "lv1";
    String LV2 = "lv2";
    String LV3 = "lv3";
}
