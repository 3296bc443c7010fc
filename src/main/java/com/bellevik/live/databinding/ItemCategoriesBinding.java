/*
 * Binds the item_categories layout, whose root view is itself a TextView. The binding therefore
 * holds only that root and performs no child lookups. inflate builds the tree and passes it to
 * bind, which checks for null and casts.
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

public final class ItemCategoriesBinding implements ViewBinding {
    /**
     * The whole layout is this single TextView, so getRoot gives direct access to the text.
     */
    @NonNull
    private final TextView rootView;

    private ItemCategoriesBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the TextView is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false so the inflater returns the TextView itself. The parent only
        // supplies its layout parameters.
        View root = inflater.inflate(R.layout.item_categories, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoriesBinding bind(@NonNull View rootView) {
        // There is no child ID to report, so a null root is signalled with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView or a subclass, or this cast throws ClassCastException.
        return new ItemCategoriesBinding((TextView) rootView);
    }
}
