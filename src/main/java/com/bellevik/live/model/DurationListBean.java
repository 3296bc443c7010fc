package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Lesson durations a teacher can choose from. */
public class DurationListBean extends BaseModel {
    /**
     * Lesson durations, each with a key and a label read through getVal.
     */
    public List<DataBean> data;

    public static class DataBean {
        public int key;
        private String val;
        private boolean selected;

        public String getVal() {
            return val;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The selected flag is set and read by the app, so a list can mark the chosen duration.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
