/*
 * Int codes 0 to 3 telling which screen a follow action came from, kept in a source-only
 * annotation type.
 */
package com.bellevik.live.modules.live.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FollowsTrackEnum {
    /** 直播详情头部 */
    int TOP = 0;
    /** 直播详情 tab页 */
    int TAB = 1;
    /** 老师主页 */
    int TEACHER = 2;
    /** 大咖抢先看课 */
    int DIALOG = 3;
}
