/*
 * Gives typed access to a layout whose root is a single TextView, exposed both as the root and as
 * leftBtn. Both inflate overloads end in bind, which also wraps views inflated elsewhere.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class NaviBarLeftTxtBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView leftBtn;

    private NaviBarLeftTxtBtnBinding(@NonNull TextView rootView, @NonNull TextView leftBtn) {
        this.rootView = rootView;
        this.leftBtn = leftBtn;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NaviBarLeftTxtBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NaviBarLeftTxtBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // bind receives the inflated root itself. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.navi_bar_left_txt_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NaviBarLeftTxtBtnBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view must itself be a TextView, or this cast throws ClassCastException.
        TextView leftBtn = (TextView) rootView;

        return new NaviBarLeftTxtBtnBinding((TextView) rootView, leftBtn);
    }
}
