/*
 * A chainable API for a floating view, where most calls return FloatingView. Callers set the icon,
 * custom view, layout params and listener, then add, attach to or detach from an Activity or
 * FrameLayout, and remove it.
 */
package com.bellevik.live.utils.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

/**
 * 功 能：自定义控件接口
 */
public interface IFloatingView {
    FloatingMagnetView getView();

    FloatingView icon(@DrawableRes int res);

    FloatingView customView(FloatingMagnetView view);

    FloatingView customView(@LayoutRes int res);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView listener(MagnetViewListener magnetViewListener);

    FloatingView add();

    FloatingView attach(Activity activity);

    FloatingView attach(FrameLayout container);

    FloatingView detach(Activity activity);

    FloatingView detach(FrameLayout container);

    FloatingView remove();
}
