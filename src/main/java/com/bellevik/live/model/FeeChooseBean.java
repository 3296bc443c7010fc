/*
 * Wraps a list of fee options in data. Each DataBean pairs a productId with a fee text to show and
 * a selected flag, which is the only field with a setter.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Link-mic fees a teacher can choose from. */
public class FeeChooseBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String productId;
        private String productFeeStr;
        /**
         * Starts false. Nothing here links it to other entries, so keeping one choice at a time is
         * up to the caller.
         */
        private boolean selected;

        public String getProductFeeStr() {
            return productFeeStr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
