/*
 * Shows the pre-playback music dialog and then adds the triggering message to the chat, in that
 * order, when run.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.audience.dialog.web.MusicPlayBeforeDialog
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMBase

/**
 * 音乐播放前弹窗
 */
internal class MusicPlayBeforeRunnable(
    private val music: MusicModel,
    private val model: IMBase,
    private val liveFragment: LiveFragment,
    private val msg: HSMessage
) :
    Runnable {
    override fun run() {
        // The third argument tells the dialog whether this song's songId is already a key in the
        // fragment's mChooseMusic map.
        val dialog = MusicPlayBeforeDialog.newInstance(
            liveFragment.mLiveAudienceModel,
            music, liveFragment.mChooseMusic.containsKey(music.songId)
        )
        dialog.show(liveFragment.childFragmentManager, "musicPlayBefore")
        liveFragment.appendMsg(model)
    }
}
