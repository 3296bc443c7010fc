/*
 * Response wrapper that adds a list of PostRemarkModel remarks to BaseModel.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

public class PostRemarkBean extends BaseModel {
    private List<PostRemarkModel> data;

    public List<PostRemarkModel> getData() {
        return data;
    }

    public void setData(List<PostRemarkModel> data) {
        this.data = data;
    }

}
