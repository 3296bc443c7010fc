/*
 * Pairs a link-mic layout mode, one of the LinkMicScreenMode constants, with a resource id; a new
 * instance starts at NONE with resId 0.
 */
package com.bellevik.live.modules.main.live.anchor.model;

public class LinkMicScreenModeModel {

    private int mode = LinkMicScreenMode.NONE;
    private int resId = 0;

    /**
     * These are plain int constants, and setMode accepts any int without checking it against them.
     */
    public @interface LinkMicScreenMode {
        int NONE = 0;
        int LEFT_RIGHT = 1;
        int BIG_SMALL = 2;
        int SMALL_BIG = 3;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
