package com.bellevik.live.modules.teacher.model;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.modules.teacher.view.selectorview.ISelect;

import java.util.ArrayList;

/**
 * The whole subject (SKU) tree a teacher can file a course under.
 */
public class SkuAllBean extends BaseModel {
    public ArrayList<SubListBean> data;

    public static class SubListBean implements ISelect {
        public int id;
        public String skuName;
        public ArrayList<SubListBean> subList;
        /** Ticked in the picker; not from the server. */
        private transient boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /** A node with children opens the next column instead of being ticked. */
        public boolean isHasSub() {
            return subList != null && !subList.isEmpty();
        }

        @Override
        public String getName() {
            return skuName == null ? "" : skuName;
        }
    }
}
