/*
 * Response model that adds a data list of WorkDetailsModel items to BaseModel, with a getter and a
 * setter.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

public class MyQuestionBean extends BaseModel {

    private List<WorkDetailsModel> data;

    public List<WorkDetailsModel> getData() {
        return data;
    }

    public void setData(List<WorkDetailsModel> data) {
        this.data = data;
    }
}
