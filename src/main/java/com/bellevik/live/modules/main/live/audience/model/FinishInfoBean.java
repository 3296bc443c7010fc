/*
 * BaseModel response whose data is a RoomModel, exposed through a getter only.
 */
package com.bellevik.live.modules.main.live.audience.model;

import com.bellevik.live.base.BaseModel;

/**
 * 获取主播收益信息返回bean
 */
public class FinishInfoBean extends BaseModel {
    private RoomModel data;

    public RoomModel getData() {
        return data;
    }

}
