/*
 * Binds the fragment_search_content layout, a ViewPager2 and a TabLayout under a ConstraintLayout
 * root, to typed fields. inflate builds the tree and calls bind. bind finds page_search and then
 * tab_layout, and throws naming whichever is missing first, so a returned instance has both.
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

public final class FragmentSearchContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewPager2 pageSearch;
    @NonNull
    public final TabLayout tabLayout;

    private FragmentSearchContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 pageSearch, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.pageSearch = pageSearch;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only provides layout params. The branch below
        // attaches the root and requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_search_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // If page_search is missing, the block exits with id on it and tab_layout is not searched.
        missingId: {
            id = R.id.page_search;
            ViewPager2 pageSearch = rootView.findViewById(id);
            if (pageSearch == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentSearchContentBinding((ConstraintLayout) rootView, pageSearch,
                    tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
