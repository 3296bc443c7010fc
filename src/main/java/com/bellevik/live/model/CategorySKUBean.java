package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;

/** Course categories offered on the guide page. isChecked is list UI state only. */
public class CategorySKUBean extends BaseModel {
    public ArrayList<CategorySKUModel> data;

    public static class CategorySKUModel {
        public int id;
        public String name;
        public String picture;
        public transient boolean isChecked;
    }
}
