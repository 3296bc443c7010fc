/*
 * Response model that carries a RoomInfoModel in data, read-only.
 */
package com.bellevik.live.modules.live.model;

import com.bellevik.live.base.BaseModel;

public class RoomBean extends BaseModel {

    private RoomInfoModel data;

    public RoomInfoModel getData() {
        return data;
    }

}
