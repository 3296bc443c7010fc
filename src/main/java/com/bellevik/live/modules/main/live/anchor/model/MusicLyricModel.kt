package com.bellevik.live.modules.main.live.anchor.model

/**
 * 主播端通过 SEI 发给观众的歌词同步数据；playStatus：1 开始，2 播放中，3 结束，4 退出
 */
class MusicLyricModel {
    var playStatus: Int = 0
    var songId: String? = null
    var avatar: String? = null
    var songName: String? = null
    var lyricList: List<String>? = null
}
