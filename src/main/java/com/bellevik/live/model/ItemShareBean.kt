package com.bellevik.live.model

/** A share target of the live-room share dialog; type 1..5 = WeChat, moments, QQ, Weibo, group chat. */
class ItemShareBean(val image: Int, val title: String, val type: Int, val roomStatus: Int)
