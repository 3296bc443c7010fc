/*
 * Plays audio through one shared MediaPlayer and reports start, stop, total length and progress to
 * a single EventListener. The instance is created in a static block, and path remembers what is
 * playing so that isCurrentPlay can tell callers which item is active. playLocal prepares a local
 * file synchronously. play prepares asynchronously and, once ready, starts a thread that reports
 * the position every 500 ms until the end. Both stop and each new playback interrupt that thread
 * first.
 */
package com.bellevik.live.utils;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaUtil {
    private String path;
    MediaPlayer player;

    private static final String TAG = "MediaUtil";

    private static MediaUtil instance;

    public static MediaUtil getInstance() {
        return instance;
    }

    private MediaUtil() {
        player = new MediaPlayer();
    }

    static {
        instance = new MediaUtil();
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    EventListener eventListener;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void playLocal(String path) {
        try (FileInputStream fileInputStream = new FileInputStream(path)) {
            this.path = path;


            // The previous item is told it stopped before the player is reset for the new file.
            stopThread();
            callStopListener();
            player.reset();
            player.setDataSource(fileInputStream.getFD());
            // prepare blocks until the player is ready, so start can follow directly without a
            // prepared listener.
            player.prepare();
            player.start();
        } catch (IOException e) {
            callStopListener();
            this.path = "";
            ToastUtil.showToast("录音播放失败");
        }
    }

    /**
     * Progress thread started by play; it is null when no thread runs.
     */
    private Thread mThread;

    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    public void play(String path) {
        try {
            stopThread();
            this.path = path;
            player.reset();
            player.setDataSource(this.path);
            // prepareAsync returns at once, and the listener below starts playback when
            // preparation finishes; errors raised during preparation do not reach the catch below.
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                player.start();
                if (eventListener != null) {
                    eventListener.onStart();
                    eventListener.onTotalDuration(player.getDuration());
                }
                // 每 500ms 回报一次播放进度
                mThread = new Thread() {
                    @Override
                    public void run() {
                        // Runs off the main thread, so onChangeDuration is called on this
                        // background thread; the loop ends once the position reaches the duration,
                        // and an interrupt during sleep ends it at once.
                        int duration = player.getDuration();
                        int position = 0;
                        while (position < duration) {
                            try {
                                sleep(500);
                                position = player.getCurrentPosition();
                                if (eventListener != null) {
                                    eventListener.onChangeDuration(position);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }

                        }
                    }
                };

                mThread.start();
            });

            // On natural completion, path is cleared, so isCurrentPlay turns false for that item.
            player.setOnCompletionListener(mp -> {
                Log.e(TAG, "setOnCompletionListener");
                callStopListener();
                this.path = "";
            });

        } catch (IOException e) {
            callStopListener();
            this.path = "";
            ToastUtil.showToast("录音播放失败");
        }
    }

    public void stop() {
        if (player != null) {
            // Listeners are removed first, so a pending asynchronous prepare cannot start playback
            // or the progress thread after the stop.
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            stopThread();
            player.stop();
            Log.e(TAG, "stop");
            callStopListener();
            path = "";
        }
    }

    private void callStopListener() {
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    public boolean isCurrentPlay(String path) {
        // A null or empty path is never current, even while path itself is empty after a stop.
        if (path != null && !path.equals("") && this.path != null && this.path.equals(path)) {
            return true;
        }
        return false;
    }

    public long getCurrentPosition() {
        // Returns 0 whenever the player is not playing, including when it is paused.
        if (player.isPlaying()) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Durations and positions are in milliseconds, as MediaPlayer reports them.
     */
    public interface EventListener {
        void onStart();

        void onStop();

        void onTotalDuration(long duration);

        void onChangeDuration(long duration);
    }
}
