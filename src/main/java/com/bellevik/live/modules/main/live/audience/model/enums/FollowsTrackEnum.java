/*
 * Four int codes, 0 to 3, for follow tracking. Source retention means the annotation itself is
 * dropped at compile time.
 */
package com.bellevik.live.modules.main.live.audience.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FollowsTrackEnum {
    int TOP = 0;
    int TAB = 1;
    int TEACHER = 2;
    int DIALOG = 3;
}
