/*
 * Wraps the item_dot_red layout, whose FrameLayout root is the only view held. inflate builds it,
 * and bind checks for null and casts it to FrameLayout.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemDotRedBinding implements ViewBinding {
    /**
     * The FrameLayout root returned by getRoot. No child views are looked up.
     */
    @NonNull
    private final FrameLayout rootView;

    private ItemDotRedBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDotRedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDotRedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root. The addView below does so on request, and it throws
        // NullPointerException if parent is null then.
        View root = inflater.inflate(R.layout.item_dot_red, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDotRedBinding bind(@NonNull View rootView) {
        // Null input ends in NullPointerException with the message rootView. A view of another
        // class fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemDotRedBinding((FrameLayout) rootView);
    }
}
