/*
 * Queues entrance models and shows them one at a time in a vertical LinearLayout. addViewContainer
 * must succeed before addTask accepts anything. addTask offers each model to a concurrent queue
 * and starts a Timer ticking every 500 ms if none is running. Each tick moves to the UI thread and
 * fades out at most one view whose model is at least 1500 ms old. When the container was empty on
 * that tick, it also turns the next queued model into a view. The timer stops once the queue and
 * the container are both empty, and clear and release reset the state.
 */
package com.bellevik.live.modules.main.live.common.queue.entrance;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.model.msg.IMBase;
import com.bellevik.live.modules.main.live.common.queue.LiveAnimModel;
import com.bellevik.live.modules.main.live.common.queue.LiveAnimViewUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 功能：进场动画
 */
public class EnterAnimManager<T> {

    private final int mClearTimerInterval = 500;
    /**
     * A shown view is dismissed once the current time minus its model's update time reaches this
     * many milliseconds: a view stamped at t=1000 qualifies on the first tick at or after t=2500.
     */
    private final int mClearInterval = 1500;
    /**
     * A task is shown only on a tick where the child count, read before any removal, is below
     * this; with 1, each entrance waits until the previous view is fully removed.
     */
    private final int mViewMaxNumber = 1;
    private Context mContext;
    private LinearLayout mViewContainer;
    private Queue<LiveAnimModel<T>> mTaskQueue = new ConcurrentLinkedQueue<>();
    private Timer mTaskTimer;
    private Animation mLayoutInAnim;
    private Animation mLayoutOutAnim;

    public boolean addViewContainer(LinearLayout container) {
        // A null or horizontal container returns false without touching any state.
        if (container == null || container.getOrientation() == LinearLayout.HORIZONTAL) return false;

        mViewContainer = container;
        mContext = mViewContainer.getContext();
        mLayoutOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.lp_gift_alpha_out);
        mLayoutInAnim = AnimationUtils.loadAnimation(mContext, R.anim.lp_gift_tran_in);

        // Appearing and disappearing changes start at once and disappearing takes zero time, so
        // the removeViewAt that runs after the out animation drops the view without a second fade.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 0);

        mViewContainer.setLayoutTransition(layoutTransition);
        return true;
    }

    public void addTask(LiveAnimModel<T> liveAnimModel) {
        // Tasks given before a container is bound are dropped. The timer is cancelled again when
        // the queue and the container are both empty, so a later task restarts it here.
        if (mViewContainer == null) return;
        try {
            if (liveAnimModel != null) {
                mTaskQueue.offer(liveAnimModel);
                if (mTaskTimer == null && mViewContainer != null && mContext != null) {
                    startTimer();
                }
            }
        } catch (Exception e) {
        }
    }

    private View obtainView(LiveAnimModel<T> liveAnimModel) {
        // Only IMBase payloads get a view; any other payload yields null, and addAnimView discards
        // that task after it has already left the queue.
        if (liveAnimModel.getModel() instanceof IMBase) {
            return LiveAnimViewUtils.INSTANCE.obtainVipEnterRoom(mContext, (LiveAnimModel) liveAnimModel);
        }

        return null;
    }

    private void removeAnimView(int viewIndex) {
        if (mViewContainer == null) {
            return;
        }
        if (viewIndex >= mViewContainer.getChildCount()) {
            return;
        }

        View dismissView = mViewContainer.getChildAt(viewIndex);

        // The view is removed only after the out animation ends, posted to the container's message
        // queue. The same callback cancels the timer when nothing is queued or shown.
        mLayoutOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mViewContainer == null) return;
                try {
                    mViewContainer.post(() -> {
                        if (mViewContainer != null && mViewContainer.getChildCount() > viewIndex) {
                            mViewContainer.removeViewAt(viewIndex);
                        }
                        if (mTaskQueue.size() == 0 && mViewContainer != null && mViewContainer.getChildCount() == 0 && mTaskTimer != null) {
                            mTaskTimer.cancel();
                            mTaskTimer = null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });
        if (mLayoutOutAnim != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                try {
                    dismissView.startAnimation(mLayoutOutAnim);
                } catch (Exception e) {
                }
            });
        }
    }

    private void startTimer() {
        mTaskTimer = new Timer();
        mTaskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mViewContainer == null) return;
                ((Activity) mContext).runOnUiThread(() -> {
                if (mViewContainer == null) return;
                try {

                View animView = null;
                int childCount = mViewContainer.getChildCount();
                // At most one view is dismissed per tick: the first child past its interval, or
                // the first whose tag is not a LiveAnimModel, which counts as expired at once.
                for (int i = 0; i < childCount; i++) {
                    animView = mViewContainer.getChildAt(i);
                    if (animView.getTag() instanceof LiveAnimModel) {
                        LiveAnimModel liveAnimModel = (LiveAnimModel) animView.getTag();
                        long timeGap = System.currentTimeMillis() - liveAnimModel.getUpdateTime();
                        if (timeGap >= mClearInterval) {
                            removeAnimView(i);
                            break;
                        }
                    } else {
                        removeAnimView(i);
                        break;
                    }
                }
                // childCount was read before the dismissal, and removal waits for the out
                // animation, so the freed slot is only used on a later tick.
                if (childCount < mViewMaxNumber && mTaskQueue.size() > 0) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        try {
                            addAnimView(mTaskQueue.poll());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                });
            }
        }, 0, mClearTimerInterval);
    }

    private void addAnimView(LiveAnimModel<T> liveAnimModel) {
        if (liveAnimModel == null) return;

        View animView = obtainView(liveAnimModel);
        if (animView == null) return;
        // The model's timestamp is set when it is displayed, not when it is queued.
        liveAnimModel.setUpdateTime(System.currentTimeMillis());
        mViewContainer.addView(animView);
        if (mLayoutInAnim != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                try {
                    animView.startAnimation(mLayoutInAnim);
                } catch (Exception e) {
                }
            });
        }
    }

    /**
     * Stops the timer, drops queued tasks and removes every shown view without animation; the
     * container stays bound, so addTask works again afterwards.
     */
    public void clear() {
        try {
            if (mTaskTimer != null) {
                mTaskTimer.cancel();
                mTaskTimer = null;
            }
            mTaskQueue.clear();
            if (mViewContainer != null) {
                mViewContainer.removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    public void release() {
        // Unlike clear, this also drops the container, animations and context, so addTask is
        // ignored until addViewContainer runs again.
        try {
            clear();
            mViewContainer = null;
            mLayoutInAnim = null;
            mLayoutOutAnim = null;
            mContext = null;
        } catch (Exception e) {
        }
    }
}
