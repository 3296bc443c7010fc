/*
 * Value holding a remark, its id, a seqno and two user models; only createTime has a default, 0.
 */
package com.bellevik.live.model

data class WorksCommentModel(
    val createTime: Long = 0,
    val remark: String?,
    val remarkId: Int?,
    val seqno: Long?,
    val toUserInfo: WorksUserModel?,
    val userInfo: WorksUserModel?
)
