/*
 * Gives typed access to the activity_message layout, where container and the root are the same
 * ConstraintLayout. inflate produces the views, and bind wraps them without any child lookup.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

public final class ActivityMessageBinding implements ViewBinding {
    public final ConstraintLayout container;
    private final ConstraintLayout rootView;

    private ActivityMessageBinding(ConstraintLayout rootView, ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMessageBinding bind(View rootView) {
        // A null view fails here with the message rootView before the ConstraintLayout cast is
        // tried.
        Objects.requireNonNull(rootView, "rootView");
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        return new ActivityMessageBinding((ConstraintLayout) rootView, constraintLayout);
    }
}
