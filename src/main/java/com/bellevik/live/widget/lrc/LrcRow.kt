package com.bellevik.live.widget.lrc

/** One lyric line: its start time in milliseconds and its text. */
class LrcRow {
    var time: Long = 0
    var content: String = ""
}
