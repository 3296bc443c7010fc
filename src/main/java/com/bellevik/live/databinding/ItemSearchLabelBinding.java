/*
 * Wraps a layout whose root is a single RoundTextView with no child views. inflate builds the view
 * and bind validates and casts it, so getRoot is the only way to reach the label.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

import java.util.Objects;

public final class ItemSearchLabelBinding implements ViewBinding {
    private final RoundTextView rootView;

    private ItemSearchLabelBinding(RoundTextView rootView) {
        this.rootView = rootView;
    }

    public RoundTextView getRoot() {
        return this.rootView;
    }

    public static ItemSearchLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params. Attaching is done manually, so a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_search_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchLabelBinding bind(View rootView) {
        // Only nullness and type of the root are checked. Null throws NullPointerException with
        // the message "rootView", and a wrong type throws ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemSearchLabelBinding((RoundTextView) rootView);
    }
}
