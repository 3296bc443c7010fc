/*
 * setProgress starts a linear ValueAnimator from the given value to 100. Each frame stores the
 * value and redraws the arc. A run that ends without being cancelled calls progressFinish once.
 * animPause and animResume act on the current animator. cancelAnim also drops it, so pause and
 * resume do nothing until setProgress is called again.
 */
package com.bellevik.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** Ring that fills once over a given time and then reports that it is full. */
public class CustomCircleProgressBar extends View {

    public interface ProgressChangeListener {
        void progressFinish();
    }

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * This is the current fill from 0 to 100. onDraw turns it into a sweep of 360 * progress / 100
     * degrees.
     */
    private float progress;
    private ValueAnimator animator;
    private ProgressChangeListener listener;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFD23C"));
    }

    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    /** Starts filling from progress (0..100) to full over duration milliseconds. */
    public void setProgress(float progress, int duration) {
        // Any earlier run is stopped first. Its own canceled flag keeps it from reporting
        // completion.
        cancelAnim();
        animator = ValueAnimator.ofFloat(progress, 100f);
        // A negative duration is clamped to 0, so the animation jumps straight to its end.
        animator.setDuration(Math.max(duration, 0));
        animator.setInterpolator(new LinearInterpolator());
        // For example, starting at 40 with a duration of 3000 ms, progress is 70 at 1500 ms and
        // 100 at 3000 ms.
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each run has its own flag. cancel() fires onAnimationCancel and then onAnimationEnd,
            // so without this flag a cancelled run would still report that it finished.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) listener.progressFinish();
            }
        });
        animator.start();
    }

    public void animPause() {
        if (animator != null) animator.pause();
    }

    public void animResume() {
        if (animator != null) animator.resume();
    }

    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width so the ring's outer edge stays inside the
        // view.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The arc starts at -90 degrees, the top, and sweeps clockwise. For example, a progress of
        // 25 draws a quarter ring from the top to the right.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
