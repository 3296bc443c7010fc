/*
 * Holds an author's profile fields for a work, and getName picks the label to show.
 */
package com.bellevik.live.model

import android.text.TextUtils

data class WorksUserModel(
    val avatar: String = "",
    val designation: String = "",
    val designationIcon: String = "",
    val grading: Int = 0,
    val userId: String = "",
    val userName: String = ""
) {
    /**
     * 判断显示 用户名/id
     */
    fun getName(): String {
        // Falls back from userName to userId, then to the literal text "null" when both are empty.
        return if (TextUtils.isEmpty(userName)) {
            if (TextUtils.isEmpty(userId)) {
                "null"
            } else {
                userId
            }
        } else {
            userName
        }
    }
}
