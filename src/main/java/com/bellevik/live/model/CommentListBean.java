/*
 * BaseModel response whose data payload is a single WorkCommentModel, with a getter and a setter.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

public class CommentListBean extends BaseModel {
    private WorkCommentModel data;

    public WorkCommentModel getData() {
        return data;
    }

    public void setData(WorkCommentModel data) {
        this.data = data;
    }
}
