/*
 * ImageSpan whose drawable is centred vertically on the text line, instead of following the
 * verticalAlignment passed to the base class.
 */
package com.bellevik.live.modules.live;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, @NonNull final Paint paint) {
        final Drawable drawable = getDrawable();
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The drawable's centre is placed at the midpoint of baseline+ascent and baseline+descent.
        // For example, with y=100, ascent=-40, descent=10 and bounds bottom 30: (110+60)/2=85, and
        // 85-15=70, so the drawable spans 70..100.
        final int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
