/*
 * Shows gift notices in a vertical LinearLayout, up to three rows at once, and feeds them from a
 * queue on a 500 ms Timer. addViewContainer binds the container and loads the in and out
 * animations; addTask queues a gift and starts the timer. Each tick, on the UI thread, slides out
 * at most one row older than 2500 ms and takes the next queued gift when fewer than three rows
 * were shown. A gift from the same user with the same gift type merges into the existing row: a
 * higher count updates its number, replays a scale pop and resets its expiry clock. The timer
 * cancels itself when queue and container are empty; clear and release tear down.
 */
package com.bellevik.live.modules.main.live.common.queue.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.model.msg.IMGift;
import com.bellevik.live.modules.main.live.common.queue.LiveAnimModel;
import com.bellevik.live.modules.main.live.common.queue.LiveAnimViewUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：礼物特效
 */
public class GiftAnimManager {

    private final int mClearTimerInterval = 500;
    /**
     * Expiry is counted from the last time a row's count was raised, because a combo update
     * refreshes the timestamp.
     */
    private final int mClearInterval = 2500;
    /**
     * Up to three gift rows can be on screen; a fourth waits in the queue.
     */
    private final int mViewMaxNumber = 3;
    private Context mContext;
    private LinearLayout mViewContainer;
    private Queue<LiveAnimModel<IMGift>> mTaskQueue = new LinkedList<>();
    private Timer mTaskTimer;
    private Animation mLayoutInAnim;
    private Animation mLayoutOutAnim;

    /**
     * Instances come only from newInstance.
     */
    private GiftAnimManager() {
    }

    public static GiftAnimManager newInstance() {
        return new GiftAnimManager();
    }

    public boolean addViewContainer(LinearLayout container) {
        if (container == null || container.getOrientation() == LinearLayout.HORIZONTAL) return false;

        mViewContainer = container;
        mContext = mViewContainer.getContext();
        // The out animation uses the translate-out resource, unlike the entrance manager's alpha
        // fade.
        mLayoutOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.lp_gift_tran_out);
        mLayoutInAnim = AnimationUtils.loadAnimation(mContext, R.anim.lp_gift_tran_in);


        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 0);

        mViewContainer.setLayoutTransition(layoutTransition);
        return true;
    }

    /**
     * Slides in from 100 px to the left while fading in. The animators have null targets, so a
     * caller such as a LayoutTransition must set the target before the set moves anything.
     */
    private Animator getAppearingAnimation() {
        AnimatorSet appearingAnim = new AnimatorSet();
        appearingAnim.playTogether(
                ObjectAnimator.ofFloat(null, "translationX", -100f, 0f),
                ObjectAnimator.ofFloat(null, "alpha", 0f, 1f)
        );
        return appearingAnim;
    }

    /**
     * Mirror of the appearing set: slides 100 px to the left while fading out.
     */
    private Animator getDisappearingAnimation() {
        AnimatorSet disAppearingAnim = new AnimatorSet();
        disAppearingAnim.playTogether(
                ObjectAnimator.ofFloat(null, "translationX", 0f, -100f),
                ObjectAnimator.ofFloat(null, "alpha", 1f, 0f)
        );
        return disAppearingAnim;
    }

    public void addTask(LiveAnimModel<IMGift> liveAnimModel) {
        // Same gating as in the entrance manager: ignored without a container, null tasks skipped,
        // timer started only when none is running.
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

    private View obtainView(LiveAnimModel<IMGift> liveAnimModel) {
        return LiveAnimViewUtils.INSTANCE.obtainGiftView(mContext, liveAnimModel);
    }

    private void removeAnimView(int viewIndex) {
        if (mViewContainer == null) {
            return;
        }
        if (viewIndex >= mViewContainer.getChildCount()) {
            return;
        }

        View dismissView = mViewContainer.getChildAt(viewIndex);
        if (dismissView == null) {
            return;
        }

        // Removal waits until the out animation ends and is posted to the container. When that
        // leaves no rows and no queued gifts, the timer is cancelled so an idle container stops
        // ticking.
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
                // Reads the field once so that the container checked is the same one that receives
                // the post.
                LinearLayout container = mViewContainer;
                if (container == null) return;

                container.post(() -> {
                    if (mViewContainer == null) return;

                    View animView = null;
                    int childCount = mViewContainer.getChildCount();
                    // One dismissal per tick: the first row whose model is at least 2500 ms old,
                    // or whose tag is not a LiveAnimModel at all.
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
                    // Uses the child count from before the dismissal. runOnUiThread runs at once
                    // here, because the post has already put this code on the UI thread.
                    if (childCount < mViewMaxNumber && mTaskQueue.size() > 0) {
                        ((Activity) mContext).runOnUiThread(() -> {
                            try {
                                addAnimView(mTaskQueue.poll());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }
        }, 0, mClearTimerInterval);
    }

    /**
     * A shown gift matches when both user ID and gift type are equal; the shown gift's values must
     * be non-null because equals is called on them. Rows whose tag is not a LiveAnimModel are
     * skipped.
     */
    private View findViewByModel(LiveAnimModel<IMGift> liveAnimModel) {
        for (int i = 0; i < mViewContainer.getChildCount(); i++) {
            View giftView = mViewContainer.getChildAt(i);
            if (giftView.getTag() instanceof LiveAnimModel) {
                LiveAnimModel giftModel = (LiveAnimModel) giftView.getTag();
                IMGift shownGift = (IMGift) giftModel.getModel();
                IMGift newGift = liveAnimModel.getModel();
                if (shownGift.getUserID().equals(newGift.getUserID()) &&
                        shownGift.getGiftType().equals(newGift.getGiftType())) {
                    return mViewContainer.getChildAt(i);
                }
            }
        }
        return null;
    }

    private void addAnimView(LiveAnimModel<IMGift> liveAnimModel) {
        if (liveAnimModel == null) return;

        // A new gift from the same user with the same type merges into its existing row instead of
        // taking another slot.
        View animView = findViewByModel(liveAnimModel);
        if (animView == null) {
            liveAnimModel.setUpdateTime(System.currentTimeMillis());
            View newGiftView = obtainView(liveAnimModel);
            mViewContainer.addView(newGiftView);
            if (mLayoutInAnim != null) {
                ((Activity) mContext).runOnUiThread(() -> {
                    try {
                        newGiftView.startAnimation(mLayoutInAnim);
                    } catch (Exception e) {
                    }
                });
            }
        } else {
            if (animView.getTag() instanceof LiveAnimModel) {
                LiveAnimModel<IMGift> animViewModel = (LiveAnimModel<IMGift>) animView.getTag();
                // Only a higher count updates the row: shown x3 with incoming x5 sets the shown
                // model to 5, displays "x5" and restarts the expiry clock, while incoming x2 or x3
                // is discarded.
                if (liveAnimModel.getModel().getGiftNum() <= animViewModel.getModel().getGiftNum()) {
                    return;
                }
                // The shown row's own model is changed; the incoming model is not kept.
                animViewModel.getModel().setGiftNum(liveAnimModel.getModel().getGiftNum());
                animViewModel.setUpdateTime(System.currentTimeMillis());
                animView.setTag(animViewModel);
                // The number text is refreshed only when the row is a ConstraintLayout, and its
                // tv_number child must be a TextView.
                if (animView instanceof ConstraintLayout) {
                    TextView tvNumber = (TextView) ((ConstraintLayout) animView).getViewById(R.id.tv_number);
                    tvNumber.setText(String.format("x%s", animViewModel.getModel().getGiftNum()));
                    startComboAnim(tvNumber);
                }
                animViewModel.isComboAnimationOver();
            }
        }
    }

    public void startComboAnim(View view) {
        // Pops the count from 1.8 times its size back to normal over 300 ms, and the overshoot
        // interpolator dips briefly below 1.0 before settling.
        ObjectAnimator scrollX = ObjectAnimator.ofFloat(view, "scaleX", 1.8f, 1.0f);
        ObjectAnimator scrollY = ObjectAnimator.ofFloat(view, "scaleY", 1.8f, 1.0f);

        AnimatorSet comboAnimatorSet = new AnimatorSet();
        comboAnimatorSet.setDuration(300);
        comboAnimatorSet.setInterpolator(new OvershootInterpolator());
        comboAnimatorSet.playTogether(scrollX, scrollY);
        comboAnimatorSet.start();
        comboAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {

            }

            @Override public void onAnimationEnd(Animator animator) {

            }

            @Override public void onAnimationCancel(Animator animator) {

            }

            @Override public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Cancels the timer, empties the queue and removes all rows at once without the out animation;
     * the container binding is kept.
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

    /**
     * Clears, then unbinds everything, so further addTask calls are ignored until addViewContainer
     * runs again.
     */
    public void release() {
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
