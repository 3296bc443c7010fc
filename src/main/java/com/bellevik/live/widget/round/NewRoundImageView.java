/*
 * Draws the parent's rounded image, then a white ring over it when the stroke width is above 0.
 * The width starts at 0, so no ring shows until setStrokeWidth is called.
 */
package com.bellevik.live.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bellevik.live.widget.RoundImageView;

/** Rounded (by default round) ImageView that can draw a white ring along its edge. */
public class NewRoundImageView extends RoundImageView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewRoundImageView(Context context) {
        this(context, null);
    }

    public NewRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(0);
    }

    /** Width of the ring in px; 0 draws none. */
    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = strokePaint.getStrokeWidth();
        if (w > 0) {
            // The ring is a circle whatever the parent's corners are. Its radius leaves half the
            // stroke on each side, so the outer edge touches the shorter side: in a 100x80 view
            // with w 4, r is 38 and the ring spans 36 to 40 from the centre.
            float r = (Math.min(getWidth(), getHeight()) - w) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, strokePaint);
        }
    }
}
