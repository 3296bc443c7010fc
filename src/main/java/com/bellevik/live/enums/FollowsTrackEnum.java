/*
 * Source-retained int codes, checked through IntDef, telling where a follow action came from: room
 * top bar, followed tab, anchor detail or follow dialog.
 */
package com.bellevik.live.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {FollowsTrackEnum.TOP, FollowsTrackEnum.TAB, FollowsTrackEnum.TEACHER, FollowsTrackEnum.DIALOG})
@Retention(RetentionPolicy.SOURCE)
public @interface FollowsTrackEnum {

    int TOP = 0; // 直播间顶部
    int TAB = 1; // 主播详情-我的关注Tab
    int TEACHER = 2; // 主播详情-主播详情
    int DIALOG = 3; // 当点击顶部显示的关注/已关注的弹窗
}
