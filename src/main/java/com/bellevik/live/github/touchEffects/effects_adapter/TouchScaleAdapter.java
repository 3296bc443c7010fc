/*
 * Animates the view's scale to TouchEffectsManager.defaultScaleRate on press and back to 1 on
 * release, each over 100 ms; a new animate() call on the same properties takes over from a running
 * one.
 */
package com.bellevik.live.github.touchEffects.effects_adapter;

import android.view.View;

import com.bellevik.live.github.touchEffects.TouchEffectsManager;

/** Shrinks the view slightly while it is pressed. */
public class TouchScaleAdapter implements EffectsAdapter {
    private static final long DURATION = 100;

    @Override
    public void onPressed(View view) {
        float rate = TouchEffectsManager.defaultScaleRate;
        view.animate().scaleX(rate).scaleY(rate).setDuration(DURATION);
    }

    @Override
    public void onReleased(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
    }
}
