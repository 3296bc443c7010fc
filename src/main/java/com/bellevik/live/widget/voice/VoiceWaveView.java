/*
 * Draws evenly spaced, round-capped vertical bars. While running, each bar's height follows a sine
 * of the elapsed time, offset per bar, and onDraw requests the next frame until stop clears the
 * flag. Otherwise the bars take the fixed REST heights.
 */
package com.bellevik.live.widget.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Bars of a voice wave that move while a clip plays and rest when it stops. */
public class VoiceWaveView extends View {
    private static final float[] REST = {0.3f, 0.5f, 0.8f, 0.5f, 0.3f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bars = REST.length;
    private boolean running;
    private long startTime;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The look used throughout the app: five white rounded bars. */
    public void setCommonConfig() {
        bars = REST.length;
        paint.setColor(Color.WHITE);
        invalidate();
    }

    public void start() {
        // A repeated start neither restarts the animation nor resets startTime.
        if (running) return;
        running = true;
        startTime = System.currentTimeMillis();
        postInvalidateOnAnimation();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching ends the frame loop, because onDraw reposts only while running is true.
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into one slot per bar, and each bar is half a slot thick: at 100 px
        // with 5 bars, the stroke is 10 and the bars sit at x 10, 30, 50, 70 and 90.
        float slot = (float) getWidth() / bars;
        paint.setStrokeWidth(slot / 2);
        float center = getHeight() / 2f;
        long t = System.currentTimeMillis() - startTime;
        for (int i = 0; i < bars; i++) {
            // Running levels range from 0.2 to 1.0; bar i is phase-shifted by i radians, and |sin|
            // repeats every π × 200 ≈ 628 ms.
            float level = running ? 0.2f + 0.8f * (float) Math.abs(Math.sin(t / 200.0 + i)) : REST[i % REST.length];
            // Subtracts the stroke width because the round caps extend half a stroke past each
            // end, so a level-1 bar exactly fills the height.
            float half = (getHeight() - slot / 2) * level / 2;
            float x = slot * i + slot / 2;
            canvas.drawLine(x, center - half, x, center + half, paint);
        }
        if (running) postInvalidateOnAnimation();
    }
}
