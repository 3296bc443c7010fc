package com.bellevik.live.modules.teacher.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/**
 * The difficulty levels a subject can have; the server marks the default as selected.
 */
public class SubjectLevelBean extends BaseModel {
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

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
