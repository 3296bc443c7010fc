/*
 * Wraps the item_home_line layout, which has no child views that need binding; the holder keeps
 * only the ConstraintLayout root. inflate builds the view and bind casts it, so the layout's top
 * element must be a ConstraintLayout.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemHomeLineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemHomeLineBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ItemHomeLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeLineBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the item root, not the container, reaches bind.
        View root = inflater.inflate(R.layout.item_home_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeLineBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only validation of the argument. A root of
        // another type passes it and fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemHomeLineBinding((ConstraintLayout) rootView);
    }
}
