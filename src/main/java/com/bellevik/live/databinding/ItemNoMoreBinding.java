/*
 * Wraps the item_no_more layout, whose root view is itself a single TextView, so there are no
 * child lookups: bind checks the root for null and casts it.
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

/**
 * The only field is the root, and getRoot exposes it as a TextView.
 */
public final class ItemNoMoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemNoMoreBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_no_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoMoreBinding bind(@NonNull View rootView) {
        // The only check here is on the root itself, because there are no children to search; a
        // null root raises NullPointerException with "rootView" as its message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the passed root is not a TextView.
        return new ItemNoMoreBinding((TextView) rootView);
    }
}
