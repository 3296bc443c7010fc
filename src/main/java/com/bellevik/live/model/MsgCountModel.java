/*
 * Response wrapper carrying a single integer count, read through getCount.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

public class MsgCountModel extends BaseModel {
    /**
     * Starts at 0, so a response without this field reads as a count of zero.
     */
    private int data = 0;

    public int getCount() {
        return data;
    }
}
