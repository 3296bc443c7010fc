// Stand-in for ArcMenu (com.bvapp.arcmenulibrary), which no registry serves: only the members the app calls.
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** The menu's round toggle button; its icon is drawn mIconSize pixels square when that is set. */
public class FloatingActionButton extends ImageButton {
    private int mIconSize;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_input_add);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = getDrawable();
        if (icon == null || mIconSize <= 0) {
            super.onDraw(canvas);
            return;
        }
        int left = (getWidth() - mIconSize) / 2;
        int top = (getHeight() - mIconSize) / 2;
        icon.setBounds(left, top, left + mIconSize, top + mIconSize);
        icon.draw(canvas);
    }
}
