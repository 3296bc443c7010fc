/*
 * Callbacks a floating magnet view reports when clicked or removed.
 */
package com.bellevik.live.utils.floatingview;

/**
 * 功 能：浮层点击事件监听
 */
public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
