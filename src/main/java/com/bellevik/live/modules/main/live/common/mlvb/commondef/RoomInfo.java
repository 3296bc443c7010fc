/*
 * Mutable room record; pushers starts as an empty list rather than null, so it can be iterated or
 * appended to directly.
 */
package com.bellevik.live.modules.main.live.common.mlvb.commondef;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播房间信息：房间号、创建者、混流播放地址以及房间内的推流者
 */
public class RoomInfo {
    public String roomID;
    public String roomInfo;
    public String roomCreator;
    public String mixedPlayURL;
    public int audienceCount;
    public List<AnchorInfo> pushers = new ArrayList<>();
}
