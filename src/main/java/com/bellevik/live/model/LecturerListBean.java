/*
 * Response wrapper that adds a list of LecturerModel payloads to BaseModel.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;

public class LecturerListBean extends BaseModel {
    private ArrayList<LecturerModel> data;

    public ArrayList<LecturerModel> getData() {
        return data;
    }
}
