/*
 * Gives typed access to the activity_guide layout, whose root FrameLayout is also exposed as
 * navHostFragment. inflate creates the views and routes them through bind, so both entry points
 * produce the same kind of binding.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

public final class ActivityGuideBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout navHostFragment;

    private ActivityGuideBinding(FrameLayout rootView, FrameLayout navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookup happens here because the root fills both fields. A null view is rejected up
     * front, and a root of another class fails the FrameLayout cast with ClassCastException.
     */
    public static ActivityGuideBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new ActivityGuideBinding((FrameLayout) rootView, frameLayout);
    }
}
