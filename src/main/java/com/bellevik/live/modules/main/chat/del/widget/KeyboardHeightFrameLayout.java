/*
 * Acts as an InputAwareLayout.InputView panel. show sets its layout height and makes the view and
 * its first child visible, hide sets it GONE, and isShowing reports whether it is VISIBLE. Both
 * show and hide ignore the immediate flag, so the change never differs between the two modes.
 */
package com.bellevik.live.modules.main.chat.del.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardHeightFrameLayout extends FrameLayout implements InputAwareLayout.InputView {

    public KeyboardHeightFrameLayout(Context context) {
        super(context);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void show(int height, boolean immediate)
    {
        // Edits the current LayoutParams in place without calling requestLayout, so the height
        // applies on the next layout. getLayoutParams() returns null until the view has params,
        // usually once it is in a parent.
        getLayoutParams().height = height;
        // Only child 0 is made visible; any other children keep their current visibility.
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide(boolean immediate)
    {
        setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing()
    {
        return getVisibility() == View.VISIBLE;
    }
}
