/*
 * AppCompatButton that shows every touch event to a BaseEffectsProxy before normal dispatch, so
 * the press effect runs alongside the button's usual click handling; the proxy is fixed at
 * construction.
 */
package com.bellevik.live.github.touchEffects.effects_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;
import com.bellevik.live.github.touchEffects.effects_adapter.BaseEffectsProxy;

/** AppCompatButton with a touch effect (made by MyViewFactory2 for layouts that ask for one). */
public class TouchEffectsButton extends AppCompatButton implements TouchEffectsView {
    private final BaseEffectsProxy effects;

    public TouchEffectsButton(Context context, AttributeSet attrs, BaseEffectsProxy effects) {
        super(context, attrs);
        this.effects = effects;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before super, so the effect starts even when a listener consumes the event; the
        // proxy itself skips disabled or non-clickable views.
        effects.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
