/*
 * Batches rapid flower taps into one report. Each cumulative call adds one and, when it continues
 * a burst, restarts a 2.5 s timer. When the timer fires, the listener gets the total and the state
 * resets.
 */
package com.bellevik.live.modules.main.live.audience;

import android.os.Handler;

import com.bellevik.live.utils.log.Log;

public class FlowerRegulation {

    private Log log=new Log(getClass().getSimpleName());
    private Listener listener;
    private int count = 0;
    private long lastTime = 0;
    /**
     * The no-argument Handler uses the constructing thread's Looper, so this object must be
     * created on a Looper thread such as the main thread.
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

    public FlowerRegulation() {

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 累加1,并设置2.5s执行一次的定时任务.
     *
     */
    public void cumulative() {
        count++;
        long curTime = System.currentTimeMillis();
        // Calls at 0, 1000 and 2000 ms each reschedule the task, so it runs at 4500 ms and reports
        // 3.
        if (curTime - lastTime < 2500 || lastTime == 0) {
            log.i(String.format("cumulative: (%s) flower", count));
            if (lastTime != 0) {
                handler.removeCallbacks(runnable);
            }
            handler.postDelayed(runnable, 2500);
        }
        lastTime = curTime;
    }

    /**
     * 清空状态,并清除回调.
     *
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
