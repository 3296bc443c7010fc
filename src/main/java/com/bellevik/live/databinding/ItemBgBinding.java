/*
 * Binds the item_bg layout, whose root is a RelativeLayout. No children are looked up, so the
 * binding only wraps that root. inflate builds the tree and passes it to bind, which checks for
 * null and casts.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * 背景图选项
 */
public final class ItemBgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemBgBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToRoot is false so the inflater returns the RelativeLayout root itself. The parent
        // supplies only layout parameters.
        View root = inflater.inflate(R.layout.item_bg, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBgBinding bind(@NonNull View rootView) {
        // With no child IDs to look up, a null root is reported by the parameter name rather than
        // by a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new ItemBgBinding((RelativeLayout) rootView);
    }
}
