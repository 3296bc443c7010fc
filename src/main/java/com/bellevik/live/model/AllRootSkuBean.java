package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Top-level course categories (guide sign-up page). isSelected is list UI state only. */
public class AllRootSkuBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public Sku sku;
        public transient boolean isSelected;
    }

    public static class Sku {
        public String skuName;
        public String skuLogo;
    }
}
