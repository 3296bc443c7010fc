/*
 * Carries a song list together with one selected MusicModel, as passed to IPlayMusicListener. Both
 * references are stored as given, so later changes the list's owner makes to it show through the
 * event.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import java.util.List;

public class PlaySongEvent {

    private List<MusicModel> list;
    private MusicModel model;

    public PlaySongEvent(List<MusicModel> list, MusicModel model) {
        this.list = list;
        this.model = model;
    }

    public List<MusicModel> getList() {
        return list;
    }

    public void setList(List<MusicModel> list) {
        this.list = list;
    }

    public MusicModel getModel() {
        return model;
    }

    public void setModel(MusicModel model) {
        this.model = model;
    }
}
