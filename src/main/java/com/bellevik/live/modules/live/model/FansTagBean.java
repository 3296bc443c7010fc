/*
 * Response model whose data field holds a FansTagModel, on top of BaseModel.
 */
package com.bellevik.live.modules.live.model;

import com.bellevik.live.base.BaseModel;

public class FansTagBean extends BaseModel {


    private FansTagModel data;

    public FansTagModel getData() {
        return data;
    }

    public void setData(FansTagModel data) {
        this.data = data;
    }
}
