/*
 * String media type keys for image, video, audio and text, plus three "Only" variants that each
 * name a single media kind.
 */
package com.bellevik.live.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaTypeEnum {
    String TYPE_IMAGE = "image";//图片
    String TYPE_VIDEO = "video";//视频
    String TYPE_AUDIO = "audio";//音频
    String TYPE_TEXT = "text";//文字

    /**
     * The "Only" values are separate keys from their plain counterparts, e.g. "videoOnly" is not
     * equal to "video".
     */
    String TYPE_VIDEOONLY = "videoOnly";
    String TYPE_AUDIOONLY = "audioOnly";
    String TYPE_IMAGEONLY = "imageOnly";

}
