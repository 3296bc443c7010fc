/*
 * Relays play-song events from callers to one registered IPlayMusicListener through a lazily
 * created shared instance. setInformUpdateListener must run before updateData for an event to
 * arrive.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music;

import com.bellevik.live.modules.main.live.anchor.model.PlaySongEvent;
import com.bellevik.live.modules.main.live.anchor.mvp.IPlayMusicListener;

public class PlayMusicListenerManager {

    private static PlayMusicListenerManager mManager;

    public static PlayMusicListenerManager getInstance() {
        if (mManager == null) {
            mManager = new PlayMusicListenerManager();
        }
        return mManager;
    }

    /**
     * Holds one listener at a time: a new registration replaces the old one, and setting null
     * stops delivery.
     */
    private IPlayMusicListener informUpdateListener;

    public void setInformUpdateListener(IPlayMusicListener listener) {
        this.informUpdateListener = listener;
    }

    public void updateData(PlaySongEvent event) {
        // With no listener registered, the event is dropped without any error.
        if (informUpdateListener != null) {
            informUpdateListener.onPlayMusic(event);
        }
    }
}
