/*
 * Int codes that tell live streaming (1) from on-demand playback (2).
 */
package com.bellevik.live.modules.live.model.enums;

public @interface LiveType {
    /**
     * 直播
     */
    int TYPE_LIVE = 1;
    /**
     * 点播
     */
    int TYPE_VOD = 2;
}
