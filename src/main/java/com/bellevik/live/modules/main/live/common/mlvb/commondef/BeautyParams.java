/*
 * Holds beauty-filter settings; a new instance starts at style 0, level 5, whitening 3 and
 * ruddiness 2.
 */
package com.bellevik.live.modules.main.live.common.mlvb.commondef;

/**
 * 美颜默认参数（风格 0 光滑，级别 0~9）
 */
public class BeautyParams {
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 5;
    public int mWhiteLevel = 3;
    public int mRuddyLevel = 2;
}
