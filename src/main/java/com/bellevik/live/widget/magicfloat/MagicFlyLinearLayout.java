/*
 * Draws floating pictures over its children. Each flying call starts a 2.5 s animation for one
 * randomly chosen picture, and dispatchDraw turns that animation's progress from 0 to 1 into
 * position, sway and fading. A finished flight removes itself from the list that is drawn.
 */
package com.bellevik.live.widget.magicfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Layout over which flowers/hearts float up from the bottom and fade out ("likes"). */
public class MagicFlyLinearLayout extends LinearLayout {
    /**
     * Length of one flight in ms.
     */
    private static final long DURATION = 2500;
    private final List<Drawable> drawables = new ArrayList<>();
    private final List<Fly> flies = new ArrayList<>();
    private final Random random = new Random();

    /**
     * One picture in flight: its own drawable copy, a sway in [-1, 1) that sets the side and
     * strength of its drift, and its current progress.
     */
    private static class Fly {
        final Drawable drawable;
        final float sway;
        float fraction;

        Fly(Drawable drawable, float sway) {
            this.drawable = drawable;
            this.sway = sway;
        }
    }

    public MagicFlyLinearLayout(Context context) {
        this(context, null);
    }

    public MagicFlyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Adds a picture to those a flight picks from at random. */
    public void addDrawable(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) drawables.add(drawable);
    }

    /** Lets one picture fly up. */
    public void flying() {
        if (drawables.isEmpty()) return;
        Drawable source = drawables.get(random.nextInt(drawables.size()));
        Drawable.ConstantState state = source.getConstantState();
        // Each flight gets a fresh mutated copy, so the bounds and alpha set on it leave the
        // source picture and other flights unchanged.
        Fly fly = new Fly(state != null ? state.newDrawable().mutate() : source, random.nextFloat() * 2 - 1);
        flies.add(fly);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            fly.fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flies.remove(fly);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Fly fly : flies) {
            Drawable d = fly.drawable;
            // A picture with no intrinsic size is drawn a quarter of the view width wide and
            // square.
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth() / 4;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : w;
            // The sideways drift follows sin(progress·π): none at the start and end, largest
            // halfway, up to a third of the width. With width 300, a 60 px picture and sway 0.5,
            // halfway gives x = 120 + 0.5·1·100 = 170.
            float x = (getWidth() - w) / 2f + fly.sway * (float) Math.sin(fly.fraction * Math.PI) * getWidth() / 3f;
            // The picture rises from the bottom at progress 0 to the top at 1, while its alpha
            // falls from 255 to 0, reaching 127 halfway.
            float y = (getHeight() - h) * (1 - fly.fraction);
            d.setBounds((int) x, (int) y, (int) x + w, (int) y + h);
            d.setAlpha((int) (255 * (1 - fly.fraction)));
            d.draw(canvas);
        }
    }
}
