// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live/VOD player. There is no video engine behind this stand-in (a renderer): a started play reports
 * PLAY_EVT_PLAY_BEGIN on the main thread; a live stream then plays until stopped, a VOD stream reports
 * PLAY_EVT_PLAY_PROGRESS once a second up to its duration (the URL's "duration" query in seconds, else
 * DEFAULT_VOD_SECONDS) and then PLAY_EVT_PLAY_END. pause/resume/seek act on that clock.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    static final int DEFAULT_VOD_SECONDS = 60;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private ITXLivePlayListener playListener;
    private boolean playing, paused, vod;
    private int position, duration;
    private final Runnable tick = this::tick;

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
        stopPlay(true);
        playing = true;
        paused = false;
        position = 0;
        vod = playType == PLAY_TYPE_VOD_FLV || playType == PLAY_TYPE_VOD_HLS || playType == PLAY_TYPE_VOD_MP4;
        String d = android.net.Uri.parse(url).getQueryParameter("duration");
        duration = d != null && d.matches("\\d+") ? Integer.parseInt(d) : DEFAULT_VOD_SECONDS;
        mainHandler.post(() -> {
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            if (vod) mainHandler.postDelayed(tick, 1000);
        });
        return 0;
    }

    private void tick() {
        if (!playing || paused) return;
        position = Math.min(position + 1, duration);
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        if (!playing) return;
        if (position < duration) {
            mainHandler.postDelayed(tick, 1000);
        } else {
            playing = false;
            event(TXLiveConstants.PLAY_EVT_PLAY_END);
        }
    }

    private void event(int code) {
        if (playListener == null) return;
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position);
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION, duration);
        playListener.onPlayEvent(code, param);
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        mainHandler.removeCallbacks(tick);
        return 0;
    }

    public void pause() {
        paused = true;
        mainHandler.removeCallbacks(tick);
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        if (playing && vod) mainHandler.postDelayed(tick, 1000);
    }

    public int seek(int seconds) {
        position = Math.max(0, Math.min(seconds, duration));
        return 0;
    }
}
