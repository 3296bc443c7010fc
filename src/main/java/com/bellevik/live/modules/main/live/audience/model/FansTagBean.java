/*
 * Response wrapper extending BaseModel, whose data field holds a FansTagModel.
 */
package com.bellevik.live.modules.main.live.audience.model;

import com.bellevik.live.base.BaseModel;

/**
 * 观众头衔tag
 */
public class FansTagBean extends BaseModel {
    private FansTagModel data;

    public FansTagModel getData() {
        return data;
    }

    public void setData(FansTagModel data) {
        this.data = data;
    }
}
