package com.bellevik.live.github.touchEffects.effects_adapter;

import android.view.View;

/** No visual feedback: the view only takes clicks. */
public class TouchOnlyClickAdapter implements EffectsAdapter {

    @Override
    public void onPressed(View view) {
    }

    @Override
    public void onReleased(View view) {
    }
}
