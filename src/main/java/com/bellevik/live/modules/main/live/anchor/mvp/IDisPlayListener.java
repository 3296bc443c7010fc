/*
 * Declares a callback that receives a width and a height as one pair.
 */
package com.bellevik.live.modules.main.live.anchor.mvp;

public interface IDisPlayListener {
    void onWidthHeightListener(int width, int height);
}
