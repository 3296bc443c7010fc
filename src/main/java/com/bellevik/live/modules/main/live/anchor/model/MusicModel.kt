package com.bellevik.live.modules.main.live.anchor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 歌曲：origin 为原唱地址，bgm 为伴奏地址，lyrics 为歌词（lrc）；
 * isChooseMusic 表示观众点播的歌，点播人数/人名单随点播更新。
 */
@Parcelize
data class MusicModel(
    var songId: String = "",
    var name: String = "",
    var singer: String = "",
    var cover: String = "",
    var lyrics: String = "",
    var bgm: String = "",
    var origin: String = "",
    var seqno: String? = null,
    var isChooseMusic: Boolean = false,
    var chooseUserName: String? = null,
    var chooseUserNum: Int = 0,
    var chooseUserList: List<String>? = null
) : Parcelable
