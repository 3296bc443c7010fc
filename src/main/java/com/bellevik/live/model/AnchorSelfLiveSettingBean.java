package com.bellevik.live.model;

/** Result of an anchor opening his own live room. */
public class AnchorSelfLiveSettingBean {
    public String roomId;
}
