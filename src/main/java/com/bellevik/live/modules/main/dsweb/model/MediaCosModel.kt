/*
 * Carries one media request's type, multi flag, bizCode and path, plus an optional dsbridge
 * handler for string replies.
 */
package com.bellevik.live.modules.main.dsweb.model

import wendu.dsbridge.CompletionHandler

data class MediaCosModel(
    var mediaType: Int,
    val multi: Boolean = false,
    val bizCode: String?,//业务编码
    val path: String?,
    var mHandler: CompletionHandler<String>? = null  //消息通道
)
