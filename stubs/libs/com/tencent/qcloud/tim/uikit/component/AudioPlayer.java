// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.component;

/** Player of voice messages. No voice message is ever played here, so there is nothing to stop. */
public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void stopPlay() {
    }
}
