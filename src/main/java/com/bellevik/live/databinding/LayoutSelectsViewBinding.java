/*
 * Binds a layout that pairs a TabLayout with a ViewPager2 under a ConstraintLayout root. Inflation
 * funnels into bind, which requires both children and throws, naming the first one absent. The
 * binding only hands out the two views; nothing here links the tabs to the pages.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.R;

public final class LayoutSelectsViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    private LayoutSelectsViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot create layout params for the root. Its layout
        // attributes take effect only once the caller adds it to a container with suitable params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_selects_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These ids are camel case and match the field names directly. A missing TabLayout
            // stops the search before viewPager2 is looked up.
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Both children are known to be present here, so the root cast is the last way bind
            // can fail.
            return new LayoutSelectsViewBinding((ConstraintLayout) rootView, tabLayout, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
