/*
 * Response wrapper that adds a list of PaidCourseModel entries to BaseModel.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

public class PaidCourseBean extends BaseModel {
    private List<PaidCourseModel> data;

    public List<PaidCourseModel> getData() {
        return data;
    }

    public void setData(List<PaidCourseModel> data) {
        this.data = data;
    }
}
