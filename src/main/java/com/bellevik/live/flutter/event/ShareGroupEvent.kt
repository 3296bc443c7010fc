package com.bellevik.live.flutter.event

/**
 * A chat group the Flutter page asks to share (posted as ClickEvent SHARE_GROUP).
 */
data class ShareGroupEvent(val groupId: String?, val groupName: String?, val groupAvatar: String?)
