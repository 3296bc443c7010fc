/*
 * Product kind codes, where NONE (-1) marks no product and the rest run 0 to 2.
 */
package com.bellevik.live.modules.main.live.audience.model.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface ProductType {
    int NONE = -1;
    int REWARD = 0;//打赏
    int ROOM = 1;//房间
    int LINK_MIC = 2;//连麦
}
