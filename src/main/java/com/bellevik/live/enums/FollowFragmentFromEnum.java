/*
 * Declares four int constants, 0 to 3, for one origin value. The annotation is kept only in
 * source, so it can mark parameters, fields and methods but is gone after compilation.
 */
package com.bellevik.live.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface FollowFragmentFromEnum {

    /**
     * 关注
     */
    int FROM_MY_FOLLOWS = 0;

    /**
     * 提交作品
     */
    int FROM_SUBMIT_CHOOSE = 1;

    /**
     * 我的课程
     */
    int FROM_MY_CLASSES = 2;

    /**
     * 全部分类
     */
    int FROM_ALL_CATEGORIES = 3;

}
