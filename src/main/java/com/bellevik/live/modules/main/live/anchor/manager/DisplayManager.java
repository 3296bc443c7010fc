/*
 * Process-wide holder of one display-size listener: getInstance creates the instance lazily on
 * first call, setUpdateDisplayListener replaces any earlier listener, and updateDisplay forwards
 * width and height to it or does nothing when none is set.
 */
package com.bellevik.live.modules.main.live.anchor.manager;

import com.bellevik.live.modules.main.live.anchor.mvp.IDisPlayListener;

public class DisplayManager {
    private static DisplayManager manager;
    private IDisPlayListener mListener;

    public static DisplayManager getInstance() {
        if (manager == null) {
            manager = new DisplayManager();
        }
        return manager;
    }


    public void setUpdateDisplayListener(IDisPlayListener listener) {
        mListener = listener;
    }


    public void updateDisplay(int width, int height) {
        if (mListener != null) {
            mListener.onWidthHeightListener(width, height);
        }
    }

}
