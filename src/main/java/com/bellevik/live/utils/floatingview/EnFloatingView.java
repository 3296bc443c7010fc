/*
 * A floating view whose content is inflated from a layout resource, by default
 * R.layout.include_float, into this view.
 */
package com.bellevik.live.utils.floatingview;

import android.content.Context;
import android.view.View;

import com.bellevik.live.R;

public class EnFloatingView extends FloatingMagnetView {
    private View view;

    public EnFloatingView(Context context) {
        this(context, R.layout.include_float);
    }

    public EnFloatingView(Context context, int layoutId) {
        super(context, null);
        // With this as the root, inflate attaches the layout and returns this container, not the
        // layout's top child.
        view = inflate(context, layoutId, this);
    }

    public View getFloatingView() {
        return view;
    }
}
