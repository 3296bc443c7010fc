/*
 * Each setWaveData call stores the array and redraws. onDraw samples the array 32 times for each
 * half around the horizontal centre line. Each half draws in its own ShowStyle: hollow bars, a
 * polyline through the sample tops, both, or nothing.
 */
package com.bellevik.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live spectrum of the recording (FFT bytes): the upper half and the mirrored lower half are each
 * drawn in their own style.
 */
public class AudioView extends View {

    public enum ShowStyle {
        STYLE_ALL, STYLE_NOTHING, STYLE_WAVE, STYLE_HOLLOW_LUMP;

        /**
         * A null or unknown name yields STYLE_NOTHING instead of throwing, as valueOf would.
         */
        public static ShowStyle getStyle(String name) {
            for (ShowStyle style : values()) {
                if (style.name().equals(name)) return style;
            }
            return STYLE_NOTHING;
        }
    }

    /**
     * This is the number of samples per half. The width is split into this many equal slots.
     */
    private static final int LUMP_COUNT = 32;
    private final Paint lumpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    /**
     * The array is kept by reference. Null or empty means nothing is drawn.
     */
    private byte[] waveData;
    private ShowStyle upStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private ShowStyle downStyle = ShowStyle.STYLE_WAVE;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lumpPaint.setColor(Color.parseColor("#FF503C"));
        lumpPaint.setStyle(Paint.Style.STROKE);
        lumpPaint.setStrokeWidth(2);
        wavePaint.setColor(Color.parseColor("#FF503C"));
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(2);
    }

    public ShowStyle getUpStyle() {
        return upStyle;
    }

    public ShowStyle getDownStyle() {
        return downStyle;
    }

    public void setStyle(ShowStyle upStyle, ShowStyle downStyle) {
        this.upStyle = upStyle;
        this.downStyle = downStyle;
        invalidate();
    }

    public void setWaveData(byte[] data) {
        waveData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waveData == null || waveData.length == 0) return;
        drawHalf(canvas, upStyle, -1);
        drawHalf(canvas, downStyle, 1);
    }

    /** direction -1 draws above the centre line, 1 below it. */
    private void drawHalf(Canvas canvas, ShowStyle style, int direction) {
        if (style == null || style == ShowStyle.STYLE_NOTHING) return;
        float center = getHeight() / 2f;
        float slot = (float) getWidth() / LUMP_COUNT;
        boolean lumps = style == ShowStyle.STYLE_HOLLOW_LUMP || style == ShowStyle.STYLE_ALL;
        boolean wave = style == ShowStyle.STYLE_WAVE || style == ShowStyle.STYLE_ALL;
        // Both halves share one Path, so it is cleared before each half is traced.
        wavePath.reset();
        for (int i = 0; i < LUMP_COUNT; i++) {
            // For example, 1024 bytes give indexes 0, 32, 64 and so on up to 992. A 16-byte array
            // uses each index twice: 0, 0, 1, 1 and so on.
            int index = i * waveData.length / LUMP_COUNT;
            // The byte's magnitude is divided by 128. So -128 gives 1.0, a bar reaching the view's
            // edge, and 64 gives 0.5, half the half-height.
            float level = Math.abs(waveData[index]) / 128f;
            float h = center * level * direction;
            if (lumps) {
                // min and max put top and bottom in order because h is negative for the upper
                // half. The ±1 leaves a 2 px gap between neighbouring bars.
                canvas.drawRect(slot * i + 1, Math.min(center, center + h), slot * (i + 1) - 1,
                        Math.max(center, center + h), lumpPaint);
            }
            if (wave) {
                float x = slot * i + slot / 2;
                // The first sample starts the line and each later one extends it, all at the slot
                // centres.
                if (i == 0) wavePath.moveTo(x, center + h);
                else wavePath.lineTo(x, center + h);
            }
        }
        if (wave) canvas.drawPath(wavePath, wavePaint);
    }
}
