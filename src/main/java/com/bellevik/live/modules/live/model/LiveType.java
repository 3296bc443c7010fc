/*
 * Int codes telling a live broadcast (1) from recorded video-on-demand (2).
 */
package com.bellevik.live.modules.live.model;

public @interface LiveType {
    /**
     * 视频类型
     **/
    int TYPE_LIVE = 1;
    int TYPE_VOD = 2;
}
