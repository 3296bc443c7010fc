/*
 * Int codes for what a purchase is for: reward 0, room entry 1 and mic link 2.
 */
package com.bellevik.live.modules.live.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 商品类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface ProductType {
    int REWARD = 0;
    /** 进入直播间 */
    int ROOM = 1;
    /** 连麦 */
    int LINK_MIC = 2;
    // -1 means no product type and lies outside the 0 to 2 range.
    int NONE = -1;
}
