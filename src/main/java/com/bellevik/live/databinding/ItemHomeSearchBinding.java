/*
 * Wraps the item_home_search layout, whose top element is itself a TextView, so the binding keeps
 * just that view and exposes it through getRoot typed as TextView. inflate builds the view and
 * bind checks it for null before casting.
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

public final class ItemHomeSearchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemHomeSearchBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the returned view as the TextView itself rather than the parent
        // container.
        View root = inflater.inflate(R.layout.item_home_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSearchBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout whose top element is not a TextView fails here with ClassCastException.
        return new ItemHomeSearchBinding((TextView) rootView);
    }
}
