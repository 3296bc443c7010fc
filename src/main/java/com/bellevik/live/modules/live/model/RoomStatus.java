/*
 * Source-retained int codes, allowed on parameters, fields and methods, for a room's status: not
 * started, live, LIVE_ING_BREAK and ended.
 */
package com.bellevik.live.modules.live.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface RoomStatus {
    int LIVE_NO_START=0;
    int LIVE_ING=1;
    int LIVE_ING_BREAK=2;
    int LIVE_END=3;
}
