package com.bellevik.live.widget.video;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/** Media engine of the app's video views: the player's MediaPlayer-based engine. */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
