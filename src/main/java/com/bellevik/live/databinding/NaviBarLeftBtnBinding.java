/*
 * Gives typed access to a layout whose root is a single ImageView, exposed both as the root and as
 * btn. Both inflate overloads end in bind, which can also wrap an already inflated view.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class NaviBarLeftBtnBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView btn;

    private NaviBarLeftBtnBinding(@NonNull ImageView rootView, @NonNull ImageView btn) {
        this.rootView = rootView;
        this.btn = btn;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static NaviBarLeftBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NaviBarLeftBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.navi_bar_left_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NaviBarLeftBtnBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an ImageView; btn and rootView are then the
        // same object.
        ImageView btn = (ImageView) rootView;

        return new NaviBarLeftBtnBinding((ImageView) rootView, btn);
    }
}
