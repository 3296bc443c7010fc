// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live/VOD player. There is no video engine behind this stand-in: a started play reports
 * PLAY_ERR_NET_DISCONNECT (with an EVT_MSG saying so) to the play listener on the main thread.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    static final String MSG_NOT_AVAILABLE = "live video engine not available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private ITXLivePlayListener playListener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    /** Hardware decoding is never available here. */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    /** 0 when the play was started, -1 for an empty URL. */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) return -1;
        playing = true;
        mainHandler.post(() -> {
            if (!playing || playListener == null) return;
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, MSG_NOT_AVAILABLE);
            playListener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int seek(int seconds) {
        return 0;
    }
}
