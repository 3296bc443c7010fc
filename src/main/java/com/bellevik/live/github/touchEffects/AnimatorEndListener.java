package com.bellevik.live.github.touchEffects;

import android.animation.Animator;

/** Animator listener for callers that only care about the end of an animation. */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {

    public abstract void onAnimatorEnd(Animator animation);

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimatorEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
