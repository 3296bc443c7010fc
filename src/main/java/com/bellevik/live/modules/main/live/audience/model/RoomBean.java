/*
 * Response wrapper on BaseModel whose data field carries the room info, exposed read-only.
 */
package com.bellevik.live.modules.main.live.audience.model;

import com.bellevik.live.base.BaseModel;

/**
 * 进入直播间返回信息
 */

public class RoomBean extends BaseModel {

    private RoomInfoModel data;

    public RoomInfoModel getData() {
        return data;
    }
}
