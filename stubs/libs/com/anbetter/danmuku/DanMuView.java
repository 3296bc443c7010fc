// Stand-in for the DanMu barrage library (com.anbetter.danmuku), which no registry serves: only the members the app calls.
// Barrage items fly from the right edge to the left one in DURATION_MS, each in the next of the rows that fit.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanMuView extends View {
    private static final long DURATION_MS = 6000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private int nextRow;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the view to show barrage items; there is nothing to set up beyond the constructor here. */
    public void prepare() {
    }

    /** Hides the items (they keep moving) or shows them again. */
    public void hideAllDanMuView(boolean hide) {
        setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    public void add(DanMuModel model) {
        if (model == null || model.text == null) return;
        int rows = Math.max(1, (int) (getHeight() / (model.textSize * 1.5f)));
        items.add(new Item(model, nextRow++ % rows, SystemClock.uptimeMillis()));
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            paint.setTextSize(item.model.textSize);
            paint.setColor(item.model.textColor);
            String text = item.model.text.toString();
            float width = paint.measureText(text);
            float x = getWidth() - (getWidth() + width) * (now - item.start) / DURATION_MS;
            if (x + width < 0) {
                it.remove();
                continue;
            }
            canvas.drawText(text, x, item.row * item.model.textSize * 1.5f + item.model.textSize * 1.2f, paint);
        }
        if (!items.isEmpty()) postInvalidateOnAnimation();
    }

    private static final class Item {
        final DanMuModel model;
        final int row;
        final long start;

        Item(DanMuModel model, int row, long start) {
            this.model = model;
            this.row = row;
            this.start = start;
        }
    }
}
