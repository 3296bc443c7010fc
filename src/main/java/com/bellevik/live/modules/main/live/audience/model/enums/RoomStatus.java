/*
 * Room status codes 0 to 3. They match the nested RoomModel.RoomStatus by number but name 0 and 2
 * differently, and have no -1 value.
 */
package com.bellevik.live.modules.main.live.audience.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface RoomStatus {
    int LIVE_NO_START = 0;
    int LIVE_ING = 1;
    int LIVE_ING_BREAK = 2;
    int LIVE_END = 3;
}
