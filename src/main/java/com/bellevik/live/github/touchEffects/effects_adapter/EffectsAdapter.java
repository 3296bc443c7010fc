package com.bellevik.live.github.touchEffects.effects_adapter;

import android.view.View;

/** A touch feedback of the TouchEffects views: what happens while a view is pressed. */
public interface EffectsAdapter {
    void onPressed(View view);

    void onReleased(View view);
}
