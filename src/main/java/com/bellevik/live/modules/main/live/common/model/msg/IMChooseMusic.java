/*
 * Payload for music commands: type says whether a track was chosen (1) or is playing (2), and
 * music holds the track. Having no setters, it gets its values from parsing.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import com.bellevik.live.modules.main.live.anchor.model.MusicModel;

public class IMChooseMusic extends IMBase {

    public @interface Type{
        int CHOOSE_MUSIC = 1;   // 选择音乐
        int PLAY_MUSIC = 2;     // 播放音乐
    }

    private int type;

    private MusicModel music;

    public int getType() {
        return type;
    }

    public MusicModel getMusic() {
        return music;
    }



}
