/*
 * Response model whose data field is an ArrayList of LinkMicUserModel. The field has no default,
 * so it may be null.
 */
package com.bellevik.live.modules.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;

public class LinkMicListBean extends BaseModel {
    private ArrayList<LinkMicUserModel> data;

    public ArrayList<LinkMicUserModel> getData() {
        return data;
    }

    public void setData(ArrayList<LinkMicUserModel> data) {
        this.data = data;
    }
}
