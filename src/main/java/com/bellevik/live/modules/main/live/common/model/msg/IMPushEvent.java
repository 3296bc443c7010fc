/*
 * Message carrying a single integer event code, set through setEvent.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMPushEvent extends IMBase {

    private int event;

    public void setEvent(int event) {
        this.event = event;
    }
}
