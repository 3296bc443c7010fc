/*
 * Sharing-related counts and a fans-level label, with getFansLevel substituting a fixed Chinese
 * label when the stored level is null or empty.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.text.TextUtils;

public class ShareWriteModel {
    private int fans = 0;
    private String fansLevel = "";
    private int freeCourse = 0;

    public int getFans() {
        return fans;
    }

    public String getFansLevel() {
        return TextUtils.isEmpty(fansLevel) ? "粉丝" : fansLevel;
    }

    public int getFreeCourse() {
        return freeCourse;
    }
}
