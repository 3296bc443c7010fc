/*
 * Server response listing lecturer categories, each an id with its display name.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Lecturer categories. */
public class CategoriesBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String name;
    }
}
