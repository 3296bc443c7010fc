/*
 * Plays voice clips one at a time through a single MediaPlayer. onPrepare releases any old player
 * and prepares a new one asynchronously. onStart records the list position and plays now, or as
 * soon as preparation ends. While playing, a main-thread runnable reports the current time every
 * 500 ms. onPause, completion, errors and release stop the reports and tell the listener the clip
 * stopped. Callbacks carry whatever position is stored when they fire. onStart before any
 * onPrepare only stores the position.
 */
package com.bellevik.live.widget.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Plays one voice clip at a time for a list. The list position given to onStart identifies the
 * clip in every callback, so a row can ignore reports meant for another one.
 */
public class AudioController {

    public interface AudioControlListener {
        void isPlay(int position, boolean isPlay);

        void setBufferedPositionTime(int position, long bufferedPosition);

        void setCurPositionTime(int position, long curPositionTime);

        void setDurationTime(int position, long durationTime);

        void setCurTimeString(int position, String curTimeString);

        void setDurationTimeString(int position, String durationTimeString);
    }

    private final Context context;
    /**
     * The main looper keeps the progress reports on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private AudioControlListener listener;
    private int position = -1;
    /**
     * Set only by the prepared callback; a new onPrepare or release clears it.
     */
    private boolean prepared;
    /**
     * Records a start that arrived before preparation finished, so the prepared callback can begin
     * playback then.
     */
    private boolean startWhenPrepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once playback pauses or ends, since it reposts only while
            // playing.
            if (player == null || !player.isPlaying()) return;
            long cur = player.getCurrentPosition();
            if (listener != null) {
                listener.setCurPositionTime(position, cur);
                listener.setCurTimeString(position, format(cur));
            }
            handler.postDelayed(this, 500);
        }
    };

    public AudioController(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getPosition() {
        return position;
    }

    public void setOnAudioControlListener(AudioControlListener listener) {
        this.listener = listener;
    }

    /** Loads a clip; it starts playing with the next onStart. */
    public void onPrepare(String url) {
        // Releases the previous clip and resets both flags. If the previous clip was playing or
        // waiting to start, the listener first gets isPlay false for it.
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            long duration = p.getDuration();
            if (listener != null) {
                listener.setDurationTime(position, duration);
                listener.setDurationTimeString(position, format(duration));
            }
            if (startWhenPrepared) play();
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            // Buffered time is duration × percent / 100; the long cast comes before the multiply,
            // so 180000 ms at 50% gives 90000 without int overflow.
            if (listener != null && prepared) listener.setBufferedPositionTime(position, (long) p.getDuration() * percent / 100);
        });
        mp.setOnCompletionListener(p -> stopped());
        mp.setOnErrorListener((p, what, extra) -> {
            stopped();
            // Returning true tells MediaPlayer the error is handled, so it does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(context, Uri.parse(url));
            mp.prepareAsync();
        } catch (Exception e) {
            // A bad URL or a failed prepare reports a stop; the player stays set but is never
            // prepared.
            stopped();
        }
    }

    public void onStart(int position) {
        this.position = position;
        if (player == null) return;
        if (prepared) {
            play();
        } else {
            startWhenPrepared = true;
        }
    }

    public void onPause() {
        if (player == null) return;
        // A start still pending counts as playing, so the listener also hears isPlay false for it.
        boolean wasPlaying = startWhenPrepared || (prepared && player.isPlaying());
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) player.pause();
        handler.removeCallbacks(progress);
        if (wasPlaying && listener != null) listener.isPlay(position, false);
    }

    public void release() {
        // onPause runs before the player is released, so a playing clip is reported as stopped.
        onPause();
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    private void play() {
        startWhenPrepared = false;
        player.start();
        if (listener != null) listener.isPlay(position, true);
        // post rather than postDelayed, so the first time report comes straight away.
        handler.post(progress);
    }

    private void stopped() {
        handler.removeCallbacks(progress);
        startWhenPrepared = false;
        if (listener != null) listener.isPlay(position, false);
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        // 75500 ms gives 75 s, shown as "01:15"; minutes are not capped, so 3725 s shows as
        // "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
