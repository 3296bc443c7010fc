/*
 * Queues level-upgrade animation tasks and shows them as child views of a vertical container.
 * addViewContainer must succeed first. addTask then queues a task and starts a Timer that ticks
 * every 500 ms; each tick fades out the first child that has no LiveAnimModel tag or has been
 * shown for 2500 ms, and adds one queued task as a new view on the UI thread while fewer than
 * three children were counted. When a fade-out ends, the view at that index is removed; once the
 * queue and the container are both empty, the timer is cancelled so that the next addTask starts
 * it again. clear drops the timer, queue and views; release also drops the container, animations
 * and context.
 */
package com.bellevik.live.modules.main.live.common.queue.upgrade;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.model.msg.IMLevelUpgrade;
import com.bellevik.live.modules.main.live.common.queue.LiveAnimModel;
import com.bellevik.live.modules.main.live.common.queue.LiveAnimViewUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * T is the payload type; obtainView builds a view only for an IMLevelUpgrade payload, so other
 * tasks are polled and dropped.
 */
public class UpgradeAnimManager<T> {
    private Context mContext;
    /**
     * Null while idle; addTask checks this so it never starts a second tick loop.
     */
    private Timer mTaskTimer;
    /**
     * First-in first-out tasks waiting for a free slot; addTask offers on the caller's thread and
     * the tick loop polls on the UI thread.
     */
    private Queue<LiveAnimModel<T>> mTaskQueue = new LinkedList();
    private LinearLayout mViewContainer;
    // 布局出现和消失的动画
    private Animation mLayoutInAnim;
    private Animation mLayoutOutAnim;
    // 计时器的多少毫秒跑一次
    private final int mClearTimerInterval = 500;
    // 动画视图展示多少毫秒后消失
    private final int mClearInterval = 2500;
    // 最多同时展示多少个动画视图
    private final int mViewMaxNumber = 3;

    /**
     * Accepts only a non-null container that is not horizontal; otherwise returns false and keeps
     * the earlier state. The zeroed appear delay and disappear delay and duration make a removed
     * view vanish as soon as its own out-animation ends.
     */
    public boolean addViewContainer(LinearLayout viewContainer) {
        if (viewContainer != null && viewContainer.getOrientation() != LinearLayout.HORIZONTAL) {
            mViewContainer = viewContainer;
            mContext = viewContainer.getContext();
            mLayoutOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.lp_gift_tran_out);
            mLayoutInAnim = AnimationUtils.loadAnimation(mContext, R.anim.lp_gift_tran_in);
            LayoutTransition mTransition = new LayoutTransition();
            mTransition.setStartDelay(LayoutTransition.APPEARING, 0);
            mTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
            mTransition.setDuration(LayoutTransition.DISAPPEARING, 0);
            mViewContainer.setLayoutTransition(mTransition);
            return true;
        }
        return false;
    }

    /**
     * Does nothing before a container is attached or after release; null items are ignored and
     * exceptions are swallowed.
     */
    public void addTask(LiveAnimModel<T> item) {
        if (this.mViewContainer == null) {
            return;
        }
        if (item != null) {
            try {
                this.mTaskQueue.offer(item);
                if (this.mTaskTimer == null && this.mViewContainer != null && this.mContext != null) {
                    startTimer();
                }

            } catch (Exception e) {
            }
        }
    }

    private View obtainView(LiveAnimModel<T> model) {
        if (model.getModel() instanceof IMLevelUpgrade) {
            // The raw cast passes the generic model to the upgrade-view builder.
            return LiveAnimViewUtils.INSTANCE.obtainUpgradeView(mContext, (LiveAnimModel) model);
        }
        return null;
    }

    /**
     * Called from the timer thread and only starts the fade; removal happens when the animation
     * ends. The single shared out-animation keeps one listener, so each call replaces the previous
     * one.
     */
    private void removeAnimView(final int index) {
        if (this.mViewContainer == null) {
            return;
        }
        if (index >= this.mViewContainer.getChildCount()) {
            return;
        }

        View view = this.mViewContainer.getChildAt(index);
        if (view == null) {
            return;
        }

        this.mLayoutOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mViewContainer == null) {
                    return;
                }
                try {
                    // The index is checked again on the UI thread because the child count may have
                    // changed since the fade was scheduled.
                    mViewContainer.post(() -> {
                        if (mViewContainer != null && mViewContainer.getChildCount() > index) {
                            mViewContainer.removeViewAt(index);
                        }
                        // Ticking stops only when nothing is queued and nothing is shown.
                        if (mTaskQueue.size() == 0 && mViewContainer != null && mViewContainer.getChildCount() == 0) {
                            if (mTaskTimer != null) {
                                mTaskTimer.cancel();
                                mTaskTimer = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (mLayoutOutAnim != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                try {
                    view.startAnimation(mLayoutOutAnim);
                } catch (Exception e) {
                }
            });
        }
    }

    private void startTimer() {
        mTaskTimer = new Timer();
        mTaskTimer.schedule(new TimerTask() {
            public void run() {
                if (mViewContainer == null) {
                    return;
                }
                // The count is read before any removal, so a view that is still fading keeps its
                // slot for this tick's capacity check.
                int count = mViewContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = mViewContainer.getChildAt(i);
                    if (view == null) {
                        break;
                    }
                    if (!(view.getTag() instanceof LiveAnimModel)) {
                        removeAnimView(i);
                        // Each break ends the scan, so at most one fade-out starts per tick.
                        break;
                    }
                    LiveAnimModel tag = ((LiveAnimModel) view.getTag());
                    // Example: a view stamped at t=1000 ms is picked at the first tick at or after
                    // t=3500 ms.
                    if (System.currentTimeMillis() - tag.getUpdateTime() >= ((long) mClearInterval)) {
                        removeAnimView(i);
                        break;
                    }
                }
                // Example: with two children and four queued tasks, one view is added now and the
                // rest wait for later ticks, at most one per 500 ms.
                if (count < mViewMaxNumber && mTaskQueue.size() > 0) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        try {
                            addAnimView(mTaskQueue.poll());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

            }
        }, 0, mClearTimerInterval);
    }

    private void addAnimView(LiveAnimModel<T> task) {
        if (task == null) {
            return;
        }
        View view = obtainView(task);
        if (view == null) {
            return;
        }
        // Stamps the display start time that the tick loop compares against 2500 ms.
        task.setUpdateTime(System.currentTimeMillis());
        // Runs on the UI thread, posted from the tick loop.
        mViewContainer.addView(view);
        if (mLayoutInAnim != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                try {
                    view.startAnimation(mLayoutInAnim);
                } catch (Exception e) {

                }
            });
        }
    }

    /**
     * 清除动画与任务队列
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

    /*
     释放
     */
    public void release() {
        try {
            clear();
            // After this, addTask returns at once until addViewContainer is called again.
            mViewContainer = null;
            mLayoutInAnim = null;
            mLayoutOutAnim = null;
            mContext = null;
        } catch (Exception e) {

        }
    }
}
