/*
 * Source-retained int codes, allowed on parameters, fields and methods, for the kind of access
 * checked: none (-1), reward, room entry or mic linking.
 */
package com.bellevik.live.modules.live.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface ProductType {
    //无权限
    int NONE=-1;
    //打赏枚举
    int REWARD=0;
    //进入房间枚举
    int ROOM=1;
    //连麦枚举
    int LINK_MIC=2;
}
