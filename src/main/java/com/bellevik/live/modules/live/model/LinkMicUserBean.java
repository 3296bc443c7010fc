/*
 * Response model whose data field holds one LinkMicUserModel, on top of BaseModel.
 */
package com.bellevik.live.modules.live.model;

import com.bellevik.live.base.BaseModel;

public class LinkMicUserBean extends BaseModel {
    private LinkMicUserModel data;

    public LinkMicUserModel getData() {
        return data;
    }

    public void setData(LinkMicUserModel data) {
        this.data = data;
    }
}
