/*
 * Debounces cumulative() calls into one listener callback. Each call within 5 s of the previous
 * call pushes the pending task back another 5 s. When the task finally runs, it reports the
 * accumulated count and resets the state through clear().
 */
package com.bellevik.live.modules.live;

import android.os.Handler;

import com.bellevik.live.utils.log.Log;

public class FlowerRegulation {
    private Log log = new Log(this.getClass().getSimpleName());
    private int count = 0;
    private long lastTime = 0;
    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs this object.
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

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void cumulative() {
        count++;
        long currentTime = System.currentTimeMillis();
        // lastTime == 0 means no burst is in progress, so the first call starts the timer. Calls
        // less than 5000 ms apart restart it.
        if(currentTime -lastTime < 5000 || lastTime == 0) {
            log.i(String.format("cumulative: (%s) flower", count));
            if (lastTime != 0) {
                handler.removeCallbacks(runnable);
            }
            handler.postDelayed(runnable, 5000);
        }
        lastTime = currentTime;
    }

    /**
     * Also cancels any pending task, so the accumulated count is dropped without a callback.
     */
    public void clear() {
        count = 0;
        lastTime = 0;
        handler.removeCallbacks(runnable);
    }

    public interface Listener {
        void onFlowerListener(int count);
    }
}
