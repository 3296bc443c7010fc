// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Audio effect manager of the push engine. There is no audio engine or decoder behind this stand-in: a track
 * "plays" by the clock. Starting one reports onStart on the main thread, then its position every 200 ms until it
 * is paused or stopped; its length is unknown (-1), so it never completes on its own.
 */
public class TXAudioEffectManagerImpl implements TXAudioEffectManager {
    private static final long TICK_MS = 200;
    private static final TXAudioEffectManagerImpl sInstance = new TXAudioEffectManagerImpl();
    private static final TXAudioEffectManagerImpl sAutoCacheHolder = new TXAudioEffectManagerImpl();

    /** A started track: where it was at startedAt (uptime), and whether it is running. */
    private static final class Track {
        long positionMs, startedAt;
        boolean running;

        long position() {
            return running ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Track> tracks = new HashMap<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean any = false;
            for (Map.Entry<Integer, Track> e : tracks.entrySet()) {
                if (!e.getValue().running) continue;
                any = true;
                TXMusicPlayObserver observer = observers.get(e.getKey());
                if (observer != null) observer.onPlayProgress(e.getKey(), e.getValue().position(), -1);
            }
            if (any) mainHandler.postDelayed(this, TICK_MS);
        }
    };

    public static TXAudioEffectManagerImpl getInstance() {
        return sInstance;
    }

    /** The manager that keeps its settings for the next push. */
    public static TXAudioEffectManagerImpl getAutoCacheHolder() {
        return sAutoCacheHolder;
    }

    @Override
    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    @Override
    public boolean startPlayMusic(AudioMusicParam param) {
        if (TextUtils.isEmpty(param.path)) return false;
        Track track = new Track();
        track.startedAt = SystemClock.uptimeMillis();
        track.running = true;
        tracks.put(param.id, track);
        mainHandler.post(() -> {
            TXMusicPlayObserver observer = observers.get(param.id);
            if (observer != null && tracks.get(param.id) == track) observer.onStart(param.id, 0);
        });
        mainHandler.removeCallbacks(tick);
        mainHandler.postDelayed(tick, TICK_MS);
        return true;
    }

    @Override
    public void pausePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track != null && track.running) {
            track.positionMs = track.position();
            track.running = false;
        }
    }

    @Override
    public void resumePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track != null && !track.running) {
            track.startedAt = SystemClock.uptimeMillis();
            track.running = true;
            mainHandler.removeCallbacks(tick);
            mainHandler.postDelayed(tick, TICK_MS);
        }
    }

    @Override
    public void stopAllMusics() {
        tracks.clear();
        mainHandler.removeCallbacks(tick);
    }

    @Override
    public void setMusicPublishVolume(int id, int volume) {
    }

    @Override
    public void setMusicPlayoutVolume(int id, int volume) {
    }

    @Override
    public void seekMusicToPosInMS(int id, int pts) {
        Track track = tracks.get(id);
        if (track == null) return;
        track.positionMs = pts;
        track.startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void setVoiceCaptureVolume(int volume) {
    }

    @Override
    public void setAllMusicVolume(int volume) {
    }
}
