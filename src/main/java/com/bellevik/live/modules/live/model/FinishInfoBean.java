/*
 * Response model with a RoomModel in data, exposed only through a getter.
 */
package com.bellevik.live.modules.live.model;

import com.bellevik.live.base.BaseModel;

public class FinishInfoBean extends BaseModel {


    private RoomModel data;

    public RoomModel getData() {
        return data;
    }
}
