/*
 * Wraps a layout that exposes no child views, only its ConstraintLayout root. inflate builds the
 * tree and bind simply checks and casts the root, so the binding serves only as a typed root
 * handle.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

public final class ItemSearchContentAllBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ItemSearchContentAllBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchContentAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchContentAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params. Attaching is done separately, so a null parent fails
        // at addView when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_content_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchContentAllBinding bind(View rootView) {
        // With no children to find, a null root is the only failure checked. requireNonNull throws
        // NullPointerException with the message "rootView". A non-null root of another type fails
        // at the cast instead.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemSearchContentAllBinding((ConstraintLayout) rootView);
    }
}
