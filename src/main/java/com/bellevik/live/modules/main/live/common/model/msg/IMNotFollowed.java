/*
 * Message carrying a notice text and an integer interval, exposed only through getters.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMNotFollowed extends IMBase {

    private String notice;
    private int interval;

    public String getNotice() {
        return notice;
    }

    public int getInterval() {
        return interval;
    }

}
