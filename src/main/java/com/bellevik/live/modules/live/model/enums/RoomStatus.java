/*
 * Room status codes 0 to 3 in a source-retained annotation type. RoomModel's nested RoomStatus
 * uses the same four values and adds -1 for no room.
 */
package com.bellevik.live.modules.live.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 直播间状态
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface RoomStatus {
    int LIVE_NO_START = 0;// 没开播
    int LIVE_ING = 1;// 直播中
    int LIVE_ING_BREAK = 2;// 主播离开
    int LIVE_END = 3;// 已结束
}
