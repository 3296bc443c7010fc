/*
 * Response wrapper that adds a WorkDetailsModel payload under data to BaseModel.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

@SuppressWarnings("all")
public class WorkDetailBean extends BaseModel {
    private WorkDetailsModel data;

    public WorkDetailsModel getData() {
        return data;
    }
}
