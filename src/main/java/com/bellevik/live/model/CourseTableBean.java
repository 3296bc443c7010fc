/*
 * BaseModel response that carries a list of CourseTableModel entries as its data.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

public class CourseTableBean extends BaseModel {
    private List<CourseTableModel> data;

    public List<CourseTableModel> getData() {
        return data;
    }
}
