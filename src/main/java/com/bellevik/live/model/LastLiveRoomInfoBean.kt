/*
 * Describes a last live room by cover, id, live state and optional title, with nested type and tag
 * records that each pair a nullable id and name.
 */
package com.bellevik.live.model

data class LastLiveRoomInfoBean(
    val cover:String,
    val roomType: RoomType?,
    val roomTag: RoomTag?,
    // 直播标题
    val title:String?,
    // 是否在直播
    val liveFlag:Boolean,
    val roomId:String
){

    data class RoomType(val roomTypeId:Int?,val name:String?)

    data class RoomTag(val roomTagId:Int?,val name:String?)

}
