/*
 * BaseModel response that carries one LinkMicUserModel in data, with a getter and a setter.
 */
package com.bellevik.live.modules.main.live.audience.model;

import com.bellevik.live.base.BaseModel;

/**
 * 连麦model
 */
public class LinkMicUserBean extends BaseModel {
    private LinkMicUserModel data;

    public LinkMicUserModel getData() {
        return data;
    }

    public void setData(LinkMicUserModel data) {
        this.data = data;
    }

}
