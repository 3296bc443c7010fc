/*
 * Pairs a nullable anchor profile with IM group and room ids.
 */
package com.bellevik.live.modules.main.live.anchor.model

/**
 *{
seqno: 抽取
anchorInfo: 抽取的用户的信息

}
 */
data class ActiveAnchorModel constructor(val anchorInfo: AnchorInfo?, val imGroupId: String = "", val roomId: String = "", val seqno: String?){

    /**
     * All fields default: AnchorInfo() gives empty strings and offState false.
     */
    data class AnchorInfo constructor(val avatar: String = "", val code: String = "", val name: String = "", val offState: Boolean = false)

}
