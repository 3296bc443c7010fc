package com.bellevik.live.model;

/** Payload of CommentListBean (a posted comment on a work); no field of it is read. */
public class WorkCommentModel {
}
