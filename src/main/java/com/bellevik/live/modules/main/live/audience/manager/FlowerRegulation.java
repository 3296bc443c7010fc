/*
 * Debounces repeated flower taps: each call within 2500 ms of the previous one pushes a pending
 * report 2500 ms further out. When the report fires, the listener gets the accumulated count and
 * the state resets.
 */
package com.bellevik.live.modules.main.live.audience.manager;

import android.os.Handler;

import com.bellevik.live.utils.log.Log;

public class FlowerRegulation {

    private Listener listener;
    private Log      log   = new Log(this.getClass().getSimpleName());
    private int      count = 0;

    private long lastTime;

    /**
     * Built with the no-argument constructor, so this object must be created on a thread with a
     * Looper, and the runnable runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            log.i("execute flower task");
            if (listener != null) {
                listener.onFlowerListener(count);
            }
            clear();
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Example: taps at 0, 1000 and 2000 ms each reschedule the report, so it fires at 4500 ms with
     * count 3. lastTime == 0 marks the first tap after a reset, when there is nothing pending to
     * remove.
     */
    public void cumulative() {
        count++;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < 2500 || lastTime == 0) {
            log.i(String.format("cumulative: (%s) flower", count));
            if (lastTime != 0) {
                handler.removeCallbacks(runnable);
            }
            handler.postDelayed(runnable, 2500);
        }
        lastTime = currentTime;
    }

    public void clear() {
        count = 0;
        lastTime = 0;
        handler.removeCallbacks(runnable);
    }


    public interface Listener {
        void onFlowerListener(int count);
    }
}
