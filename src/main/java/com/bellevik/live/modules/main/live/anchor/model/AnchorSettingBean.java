/*
 * Wraps an AnchorSettingModel payload in the BaseModel response shape; data stays null until it is
 * set or deserialized.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import com.bellevik.live.base.BaseModel;

public class AnchorSettingBean extends BaseModel {
    private AnchorSettingModel data;

    public AnchorSettingModel getData() {
        return data;
    }

    public void setData(AnchorSettingModel data) {
        this.data = data;
    }
}
