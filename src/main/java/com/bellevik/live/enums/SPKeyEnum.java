/*
 * String keys naming stored one-time flags, such as whether the home page guide or the anchor user
 * list tips have been shown.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface SPKeyEnum {
    //首页新手引导
    String HOME_GUIDE = "homeGuide";
    //主播列表-用户列表
    String ANCHOR_USER_LIST_TIPS = "anchorUserListTips";

    // Unlike the other keys, this value starts with a capital letter.
    String HIT_ROOM = "HitRoom";

}
