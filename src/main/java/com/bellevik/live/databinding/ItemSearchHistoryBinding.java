/*
 * Wraps a layout whose root view is itself a RoundTextView, with no child views. inflate builds
 * the view and bind checks and casts it, so getRoot gives callers the text view directly.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

import java.util.Objects;

public final class ItemSearchHistoryBinding implements ViewBinding {
    private final RoundTextView rootView;

    private ItemSearchHistoryBinding(RoundTextView rootView) {
        this.rootView = rootView;
    }

    public RoundTextView getRoot() {
        return this.rootView;
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchHistoryBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root that is not
        // a RoundTextView fails at the cast.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemSearchHistoryBinding((RoundTextView) rootView);
    }
}
