/*
 * Immutable title with an int type code, both set only by the constructor.
 */
package com.bellevik.live.model;

public class TitleModel {

    private String title;
    private int mType;

    public TitleModel(String title, int mType) {
        this.title = title;
        this.mType = mType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return mType;
    }
}
