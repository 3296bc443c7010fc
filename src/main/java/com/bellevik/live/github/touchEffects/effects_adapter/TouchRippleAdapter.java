/*
 * Gives a pressed view a ripple foreground in TouchEffectsManager.defaultPressedColor, centred on
 * the view, and shows or hides it by switching the view's pressed state.
 */
package com.bellevik.live.github.touchEffects.effects_adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.bellevik.live.github.touchEffects.TouchEffectsManager;

/** Shows a ripple of the pressed colour over the view while it is pressed. */
public class TouchRippleAdapter implements EffectsAdapter {

    @Override
    public void onPressed(View view) {
        // The ripple is installed once and reused on later presses; the opaque ColorDrawable is
        // its mask, keeping the ripple inside the view's bounds.
        if (!(view.getForeground() instanceof RippleDrawable)) {
            view.setForeground(new RippleDrawable(ColorStateList.valueOf(TouchEffectsManager.defaultPressedColor),
                    null, new ColorDrawable(0xFFFFFFFF)));
        }
        // The hotspot is always the centre, such as (50, 20) for a 100 by 40 view, wherever the
        // touch landed.
        view.getForeground().setHotspot(view.getWidth() / 2f, view.getHeight() / 2f);
        view.setPressed(true);
    }

    @Override
    public void onReleased(View view) {
        view.setPressed(false);
    }
}
