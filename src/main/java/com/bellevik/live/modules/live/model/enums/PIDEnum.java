/*
 * Platform ID strings, each equal to its own constant name, that separate interactive live,
 * replayed live and on-demand replay. The annotation type is kept only in source.
 */
package com.bellevik.live.modules.live.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 平台ID
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface PIDEnum {
    String DS000001 = "DS000001";// 互动直播
    String DS000002 = "DS000002";// 回放直播
    String DS000003 = "DS000003";// 点播回放
}
