package com.bellevik.live.github.touchEffects.effects_adapter;

import android.view.MotionEvent;
import android.view.View;

/** Feeds the touch events of a view to an effect: pressed on down, released on up or cancel. */
public class BaseEffectsProxy implements EffectsAdapter {
    private final EffectsAdapter adapter;

    public BaseEffectsProxy(EffectsAdapter adapter) {
        this.adapter = adapter;
    }

    /** Call from the view's onTouchEvent before its own handling. */
    public void onTouch(View view, MotionEvent event) {
        if (!view.isEnabled() || !view.isClickable()) return;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onPressed(view);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onReleased(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPressed(View view) {
        adapter.onPressed(view);
    }

    @Override
    public void onReleased(View view) {
        adapter.onReleased(view);
    }
}
