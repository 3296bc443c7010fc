/*
 * Source-retained @IntDef for the four share types 1 to 4 (web page, preview, interactive-course
 * banner, image), so lint rejects any other int where @ChengDuShareType is required.
 */
package com.bellevik.live.utils.share;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A new share type needs both a constant below and an entry in this list.
 */
@IntDef({
        ChengDuShareType.h5,
        ChengDuShareType.look,
        ChengDuShareType.hsCourse,
        ChengDuShareType.image
})
@Retention(RetentionPolicy.SOURCE)
public @interface ChengDuShareType {
    /**
     * 1、h5跳转网页
     */
    int h5 = 1;

    /**
     * 2、 预览
     */
    int look = 2;

    /**
     * 3、 互动教学banner 跳转
     */
    int hsCourse = 3;

    /**
     * 4、图片
     */
    int image = 4;

}
