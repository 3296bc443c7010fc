/*
 * Payload for anchor stream commands: a screen mode plus two reset flags. Each flag reads as true
 * only when it equals 1, and resetPusher sets both flags.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMAnchorPusher extends IMBase {

    /**
     * Stays -1 when it is never set or is missing from the parsed JSON, because the class keeps
     * its no-argument constructor.
     */
    private int screenMode = -1;
    private int resetLinkMic;
    private int resetMusicPlayer;

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public int getScreenMode() {
        return this.screenMode;
    }

    public void setResetLinkMic(int resetLinkMic) {
        this.resetLinkMic = resetLinkMic;
    }

    public void setResetMusicPlayer(int resetMusicPlayer) {
        this.resetMusicPlayer = resetMusicPlayer;
    }

    /**
     * 主播重连
     */
    public void resetPusher(){
        resetLinkMic = 1;
        resetMusicPlayer = 1;
    }

    public boolean isResetLinkMic() {
        return resetLinkMic == 1;
    }

    public boolean isResetMusicPlayer() {
        return resetMusicPlayer == 1;
    }
}
