/*
 * Wraps a layout whose root is a single TextView, so the binding has no child fields and getRoot()
 * returns that TextView with its own type. inflate creates it, attaches it only on request, and
 * passes it to bind.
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

public final class LayoutLiveUserListTipsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutLiveUserListTipsBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveUserListTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveUserListTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_user_list_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveUserListTipsBinding bind(@NonNull View rootView) {
        // With no children to look up there is no missing-id path. A null root is the only
        // explicit check, and a root of another type fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutLiveUserListTipsBinding((TextView) rootView);
    }
}
