/*
 * Exposes the activity_live layout through a binding whose container field is the root
 * ConstraintLayout itself. inflate creates the views and bind wraps them.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

public final class ActivityLiveBinding implements ViewBinding {
    public final ConstraintLayout container;
    private final ConstraintLayout rootView;

    private ActivityLiveBinding(ConstraintLayout rootView, ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nothing beneath the root is looked up, so bind accepts any ConstraintLayout. requireNonNull
     * rejects a null view with the message rootView before the cast runs, and a root of a
     * different class throws ClassCastException.
     */
    public static ActivityLiveBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        return new ActivityLiveBinding((ConstraintLayout) rootView, constraintLayout);
    }
}
