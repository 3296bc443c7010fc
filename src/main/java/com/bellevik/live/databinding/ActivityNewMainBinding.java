/*
 * Binds activity_new_main, resolving a FrameLayout and a BottomNavigationView by id under a
 * ConstraintLayout root. inflate creates the view tree, and bind checks both children before
 * building the binding. If either is missing, bind throws a NullPointerException that names the
 * first missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bellevik.live.R;

public final class ActivityNewMainBinding implements ViewBinding {
    public final FrameLayout fragmentItem;
    public final BottomNavigationView navigationBottom;
    private final ConstraintLayout rootView;

    private ActivityNewMainBinding(ConstraintLayout rootView, FrameLayout fragmentItem, BottomNavigationView navigationBottom) {
        this.rootView = rootView;
        this.fragmentItem = fragmentItem;
        this.navigationBottom = navigationBottom;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNewMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params to the inflated root while attachToRoot stays false. When
     * attachToParent is true, the root is added with addView, which needs a non-null parent.
     */
    public static ActivityNewMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewMainBinding bind(View rootView) {
        // Lookup order is fragment_item, then navigation_bottom. If only navigation_bottom is
        // missing, id has already moved on to it and the message names navigation_bottom.
        int id = R.id.fragment_item;
        FrameLayout fragmentItem = (FrameLayout) rootView.findViewById(R.id.fragment_item);
        if (fragmentItem != null) {
            id = R.id.navigation_bottom;
            BottomNavigationView navigationBottom = (BottomNavigationView) rootView.findViewById(R.id.navigation_bottom);
            if (navigationBottom != null) {
                // The ConstraintLayout cast on the root happens only here, after both lookups
                // succeed.
                return new ActivityNewMainBinding((ConstraintLayout) rootView, fragmentItem, navigationBottom);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
