/*
 * String constants whose values are each identical to their own names. Declaration order is not
 * numeric order, since DS000001 is listed third.
 */
package com.bellevik.live.modules.main.live.audience.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface PIDEnum {
    String DS000002 = "DS000002";
    String DS000003 = "DS000003";
    String DS000001 = "DS000001";
    String DS000007 = "DS000007";
}
