/*
 * Response model whose data holds two item lists, waitLiving and noSell, each item carrying a
 * code, text, and int status, view-type and background-type fields.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;

public class CourseManageListBean extends BaseModel {
    public Data data;

    public static class Data {
        public ArrayList<Item> waitLiving;
        public ArrayList<Item> noSell;
    }

    public static class Item {
        public String timeStr;
        public String code;
        public String title;
        public int status = 0;
        /**
         * By default an item is an ordinary row with a middle background; -1 marks both a hidden
         * status and a title background.
         */
        public int viewType = viewType_item;
        public int backgroundType = backgroundType_mid;
    }

    public static final int course_status_hide = -1;
    public static final int viewType_item = 1;
    public static final int backgroundType_title = -1;
    public static final int backgroundType_first = 0;
    public static final int backgroundType_mid = 1;
    public static final int backgroundType_last = 2;
    public static final int backgroundType_only = 3;
}
