/*
 * The base response holds a code and a message; PusherList adds room fields and pushers, which,
 * unlike in RoomInfo, stays null until set.
 */
package com.bellevik.live.modules.main.live.common.mlvb.http;

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo;

import java.util.List;

/**
 * 直播组件房间服务的响应
 */
public class HttpResponse {
    public int code;
    public String message;

    /**
     * 房间内的推流者列表
     */
    public static class PusherList extends HttpResponse {
        public String roomID;
        public String roomInfo;
        public String roomCreator;
        public String mixedPlayURL;
        public List<AnchorInfo> pushers;
    }
}
