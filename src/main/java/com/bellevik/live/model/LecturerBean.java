/*
 * Response wrapper that adds a single LecturerModel payload to BaseModel.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

public class LecturerBean extends BaseModel {
    private LecturerModel data;

    public LecturerModel getData() {
        return data;
    }

}
