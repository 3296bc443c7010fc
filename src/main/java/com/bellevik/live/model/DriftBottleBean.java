/*
 * BaseModel response whose data is a list of DriftBottleModel entries.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

public class DriftBottleBean extends BaseModel {

    private List<DriftBottleModel> data;

    public List<DriftBottleModel> getData() {
        return data;
    }
}
