package com.bellevik.live.modules.main.live.anchor

import com.bellevik.live.widget.lrc.LrcRow

/**
 * Parses LRC text: each line "[mm:ss.xx]text" (a line may carry several time tags) gives one row
 * per tag, time in milliseconds; tag-only lines such as [ar:..] are skipped. Rows come back sorted
 * by time.
 */
object DefaultLrcParser {

    private val TAG = Regex("""\[(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?]""")

    fun getLrcRows(lrc: String): List<LrcRow> {
        val rows = ArrayList<LrcRow>()
        for (line in lrc.lines()) {
            val tags = TAG.findAll(line).toList()
            if (tags.isEmpty()) continue
            val text = line.substring(tags.last().range.last + 1).trim()
            for (tag in tags) {
                val fraction = tag.groupValues[3]
                val millis = if (fraction.isEmpty()) 0L else fraction.padEnd(3, '0').toLong()
                rows.add(LrcRow().apply {
                    time = (tag.groupValues[1].toLong() * 60 + tag.groupValues[2].toLong()) * 1000 + millis
                    content = text
                })
            }
        }
        rows.sortBy { it.time }
        return rows
    }
}
