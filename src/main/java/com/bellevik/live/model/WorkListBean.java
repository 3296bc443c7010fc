/*
 * Response model exposing a data list of WorkDetailsModel items; it has a getter only and no
 * setter.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

public class WorkListBean extends BaseModel {

    private List<WorkDetailsModel> data;

    public List<WorkDetailsModel> getData() {
        return data;
    }

}
