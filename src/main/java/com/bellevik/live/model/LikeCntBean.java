/*
 * Response holding three integer counters for a liked item, each with a plain getter and setter.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

public class LikeCntBean extends BaseModel {


    private int likeCount;
    /**
     * Stored as int, not boolean, so any value the response sends is kept as is.
     */
    private int marked;
    private int praised;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getMarked() {
        return marked;
    }

    public void setMarked(int marked) {
        this.marked = marked;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }
}
