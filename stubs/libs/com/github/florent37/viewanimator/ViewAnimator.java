// Stand-in for ViewAnimator (com.github.florent37.viewanimator), which no registry serves: only the members the app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewAnimator {
    public static final int INFINITE = ValueAnimator.INFINITE;
    public static final int RESTART = ValueAnimator.RESTART;
    public static final int REVERSE = ValueAnimator.REVERSE;

    private final AnimationBuilder builder;
    private final AnimatorSet set = new AnimatorSet();

    ViewAnimator(AnimationBuilder builder) {
        this.builder = builder;
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    void start() {
        for (Animator a : builder.animators) {
            ValueAnimator va = (ValueAnimator) a;
            va.setDuration(builder.duration);
            va.setRepeatCount(builder.repeatCount);
            va.setRepeatMode(builder.repeatMode);
        }
        set.playTogether(builder.animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (builder.startListener != null) builder.startListener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (builder.stopListener != null) builder.stopListener.onStop();
            }
        });
        View first = builder.views.length > 0 ? builder.views[0] : null;
        // Unlike the ViewAnimator library, which with waitForHeight always holds the start until
        // the view's next pre-draw, this stub starts at once if the first view already has a
        // nonzero height.
        if (builder.waitForHeight && first != null && first.getHeight() == 0) {
            first.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    first.getViewTreeObserver().removeOnPreDrawListener(this);
                    set.start();
                    return true;
                }
            });
        } else {
            set.start();
        }
    }
}
