package com.bellevik.live.model

/**
 * Both ids are nullable; description and checked default to empty and false.
 */
data class LiveTypeOrTagBean(
    // 房间标签id
    var roomTagId: Int?,
    // 房间类型id
    var roomTypeId: Int?,
    // 直播名称
    var name: String?,
    // 直播描述
    var description:String = "",
    // 选中标记
    var checked: Boolean = false)
