/*
 * Draws a progress arc: a pale track over the whole sweep, a round-capped red arc over the share
 * of it that progress covers, and optionally the whole-number percent in the centre. Each setter
 * stores its value and invalidates, and onDraw reads all of the state again on every draw.
 */
package com.bellevik.live.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Arc progress (0..100) drawn from a start angle over a total sweep, with optional percent text. */
public class ArcProView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    /**
     * Angles are degrees, measured clockwise from 3 o'clock as Canvas.drawArc takes them; 135 and
     * 270 leave a 90° gap centred at the bottom.
     */
    private int startAngle = 135;
    private int drawAngle = 270;
    private boolean textShow = true;

    public ArcProView(Context context) {
        this(context, null);
    }

    public ArcProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#FFE5E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF503C"));
        textPaint.setColor(Color.parseColor("#FF503C"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setProgress(float progress) {
        // Clamps, so 120 becomes 100 and -5 becomes 0; onDraw relies on this to keep the progress
        // arc within drawAngle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setDrawAngle(int drawAngle) {
        this.drawAngle = drawAngle;
        invalidate();
    }

    public void setTextShow(boolean textShow) {
        this.textShow = textShow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroke, centred on the oval, is not clipped at the
        // view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, startAngle, drawAngle, false, backPaint);
        // The sweep scales with progress: drawAngle 270 at progress 40 gives 108°.
        canvas.drawArc(oval, startAngle, drawAngle * progress / 100f, false, progressPaint);
        if (textShow) {
            // ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline down until the glyphs sit centred vertically.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            // The cast truncates: 99.9 shows as "99%".
            canvas.drawText((int) progress + "%", getWidth() / 2f, y, textPaint);
        }
    }
}
