/*
 * Value holding a nullable liked flag, a seqno and one user model; createTime defaults to 0.
 */
package com.bellevik.live.model

data class WorksLikeModel(
    val createTime: Long = 0,
    val liked: Boolean?,
    val seqno: Long?,
    val userInfo: WorksUserModel?
)
