/*
 * Receives song-row taps; a null music means the "play all" row was tapped.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music

import com.bellevik.live.modules.main.live.anchor.model.MusicModel

interface IMusicListener {

    fun onPlayMusic(music: MusicModel?) {}
}
