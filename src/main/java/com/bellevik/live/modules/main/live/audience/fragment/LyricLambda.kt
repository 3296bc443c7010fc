/*
 * Shows the current lyric lines in the lyric view as HTML, or removes that view when the lyric
 * model reports play status 4.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.text.Html
import com.bellevik.live.databinding.LayoutLiveLyricBinding
import com.bellevik.live.modules.main.live.anchor.model.MusicLyricModel
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.utils.Utils

internal class LyricLambda(private val model: Any,
                           private val fragment: LiveFragment) : (LayoutLiveLyricBinding) -> Unit {
    override fun invoke(binding: LayoutLiveLyricBinding) {
        //播放状态为 4 时移除歌词视图
        if ((model as MusicLyricModel).playStatus == 4) {
            fragment.mRoomViewManager.removeView(RoomViewManager.ViewEnum.LYRIC)
            return
        }

        val buffer = StringBuffer()
        // Only the first line is red, and the rest follow on new lines. For example, [a, b] gives
        // <font color=red size=N>a</font><br/>b, where N is the pixel value of 22dp. A null list
        // leaves the text empty.
        model.lyricList?.forEachIndexed { index, s ->
            if (index == 0) {
                buffer.append(
                        "<font color=red size=" +
                                Utils.dp2px(fragment.context, 22f) +
                                ">" + s + "</font>"
                )
            } else {
                buffer.append("<br/>$s")
            }
        }
        binding.tvLyric.text =
                Html.fromHtml(buffer.toString())
    }
}
