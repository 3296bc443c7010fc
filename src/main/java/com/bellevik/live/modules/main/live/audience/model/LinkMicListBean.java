/*
 * BaseModel response whose data is a list of LinkMicUserModel; the getter and setter pass the list
 * itself without copying it.
 */
package com.bellevik.live.modules.main.live.audience.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;

/**
 * 连麦列表
 */
public class LinkMicListBean extends BaseModel {
    private ArrayList<LinkMicUserModel> data;

    public ArrayList<LinkMicUserModel> getData() {
        return data;
    }

    public void setData(ArrayList<LinkMicUserModel> data) {
        this.data = data;
    }
}
