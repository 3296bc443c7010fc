/*
 * Clips the image to a rounded rectangle through its outline. The android:radius attribute gives
 * the corner radius; without it the radius is half the shorter side, so a square view becomes a
 * circle.
 */
package com.bellevik.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rounded rectangle of android:radius; without it, to a circle (avatars).
 */
public class RoundImageView extends AppCompatImageView {
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        // -1 marks an absent attribute, because a radius of 0 (square corners) is a valid value.
        radius = a.getDimension(0, -1f);
        a.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the current size: a 100 × 80 view with no radius
                // gets r = 40.
                float r = radius >= 0 ? radius : Math.min(view.getWidth(), view.getHeight()) / 2f;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        setClipToOutline(true);
    }
}
