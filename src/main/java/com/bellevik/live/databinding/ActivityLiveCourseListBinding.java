/*
 * Binds the activity_live_course_list layout, whose LinearLayout root holds a FrameLayout found by
 * id as fragmentContainer. inflate builds the tree and bind resolves that single child.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityLiveCourseListBinding implements ViewBinding {
    public final FrameLayout fragmentContainer;
    private final LinearLayout rootView;

    private ActivityLiveCourseListBinding(LinearLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLiveCourseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLiveCourseListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_live_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one required child there is no running id variable. A null result throws at once
     * with the full resource name of fragment_container, and a null rootView fails on the
     * findViewById call itself.
     */
    public static ActivityLiveCourseListBinding bind(View rootView) {
        FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes after the child lookup, so a non-LinearLayout root that does hold
        // the child fails with ClassCastException rather than NullPointerException.
        return new ActivityLiveCourseListBinding((LinearLayout) rootView, fragmentContainer);
    }
}
