/*
 * Parcelable group record with helper checks for membership and fullness.
 */
package com.bellevik.live.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveGroupModel(
    var groupFaceUrl: String = "",
    var groupId: String = "",
    var groupName: String = "",
    var introduction: String = "",
    var inGroup: Int = 0,
    var bizMaxMemCnt: Int = -1,
    var memberCnt: Int = 0
) : Parcelable {

    /**
     * Only an inGroup value of exactly 1 counts as joined.
     */
    fun inGroup(): Boolean {
        return inGroup == 1
    }

    /**
     * With the default bizMaxMemCnt of -1, any non-negative memberCnt counts as full.
     */
    fun isGroupFull(): Boolean {
        return memberCnt >= bizMaxMemCnt
    }

}
