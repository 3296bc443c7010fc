package com.bellevik.live.modules.main.live.anchor.mvp;

import com.bellevik.live.modules.main.live.anchor.model.PlaySongEvent;

/**
 * Declares the callback that PlayMusicListenerManager.updateData invokes with each event it
 * relays.
 */
public interface IPlayMusicListener {
    void onPlayMusic(PlaySongEvent event);
}
