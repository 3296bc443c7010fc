/*
 * Message carrying two view counters, viewPv and pv, which also serves as an IAudienceInfo by
 * mapping avatar and user id to inherited values and reporting an empty name.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import com.bellevik.live.modules.main.live.common.IAudienceInfo;

public class IMOnLineRoomPvView extends IMBase implements IAudienceInfo {

    private long viewPv;
    private long pv;

    public long getViewPv() {
        return viewPv;
    }

    public long getPv() {
        return pv;
    }


    @Override
    public String getAvatar() {
        return getUserAvatar();
    }

    @Override
    public String getUserId() {
        return getUserID();
    }

    @Override
    public String getName() {
        return "";
    }
}
