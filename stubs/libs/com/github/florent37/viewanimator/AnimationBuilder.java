// Stand-in for ViewAnimator (com.github.florent37.viewanimator), which no registry serves: only the members the app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects property animations for the views; start() plays them together. */
public class AnimationBuilder {
    final View[] views;
    final List<Animator> animators = new ArrayList<>();
    long duration = 3000;
    int repeatCount;
    int repeatMode = ViewAnimator.RESTART;
    boolean waitForHeight;
    AnimationListener.Start startListener;
    AnimationListener.Stop stopListener;

    AnimationBuilder(View... views) {
        this.views = views;
    }

    /** Starts only once the first view has been measured. */
    public AnimationBuilder waitForHeight() {
        waitForHeight = true;
        return this;
    }

    public AnimationBuilder scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    public AnimationBuilder alpha(float... values) {
        return property("alpha", values);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start listener) {
        startListener = listener;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop listener) {
        stopListener = listener;
        return this;
    }

    public ViewAnimator start() {
        ViewAnimator animator = new ViewAnimator(this);
        animator.start();
        return animator;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View view : views) {
            if (view != null) animators.add(ObjectAnimator.ofFloat(view, name, values));
        }
        return this;
    }
}
