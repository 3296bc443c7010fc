/*
 * Binds activity_me_works, pairing a TabLayout and a ViewPager2 found by id under a LinearLayout
 * root. inflate creates the views, and bind resolves both children before building the binding.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.R;

public final class ActivityMeWorksBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;

    private ActivityMeWorksBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMeWorksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMeWorksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_me_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMeWorksBinding bind(View rootView) {
        // id starts as tabLayout and switches to viewPager2 only after the tab layout is found.
        // The thrown message therefore names whichever view is missing first, and if both are
        // absent it names tabLayout.
        int id = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(R.id.viewPager2);
            if (viewPager2 != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new ActivityMeWorksBinding((LinearLayout) rootView, tabLayout, viewPager2);
            }
        }
        // getResourceName expands the int id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
