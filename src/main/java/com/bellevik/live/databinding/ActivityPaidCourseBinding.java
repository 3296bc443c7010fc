/*
 * Binds the paid-course screen layout to typed references, so callers reach its app bar,
 * collapsing toolbar, banner, description, course list and empty-list text without looking views
 * up themselves. Either inflate overload builds the view tree and passes it to bind. bind resolves
 * each child once and returns an immutable holder, and it can also be called on a tree inflated
 * elsewhere. The root must be a SwipeRefreshLayout, and that one object is exposed both by getRoot
 * and by the refresh field. A missing required child stops binding with an exception naming the
 * absent ID.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellevik.live.R;

public final class ActivityPaidCourseBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it with its concrete
     * SwipeRefreshLayout type.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ImageView ivLeftBack;

    @NonNull
    public final RecyclerView recyclerViewPaid;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so refresh and getRoot() are
     * the same SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNoCourse;

    @NonNull
    public final View viewBg;

    /**
     * Private, so instances come only from bind, after every reference has been found non-null.
     */
    private ActivityPaidCourseBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
                                      @NonNull ImageView ivBanner, @NonNull ImageView ivLeftBack,
                                      @NonNull RecyclerView recyclerViewPaid, @NonNull SwipeRefreshLayout refresh,
                                      @NonNull Toolbar toolBar, @NonNull CollapsingToolbarLayout toolbarLayout,
                                      @NonNull TextView tvDesc, @NonNull TextView tvNoCourse, @NonNull View viewBg) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivBanner = ivBanner;
        this.ivLeftBack = ivLeftBack;
        this.recyclerViewPaid = recyclerViewPaid;
        this.refresh = refresh;
        this.toolBar = toolBar;
        this.toolbarLayout = toolbarLayout;
        this.tvDesc = tvDesc;
        this.tvNoCourse = tvNoCourse;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaidCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container; the
        // caller still has to place getRoot() in a window or view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaidCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterwards, so the
        // binding's root is the inflated layout rather than the parent; a non-null parent still
        // supplies layout parameters. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_paid_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaidCourseBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the failing
        // ID. The block itself can only end in its return, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            ImageView ivBanner = rootView.findViewById(id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_left_back;
            ImageView ivLeftBack = rootView.findViewById(id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.recycler_view_paid;
            RecyclerView recyclerViewPaid = rootView.findViewById(id);
            if (recyclerViewPaid == null) {
                break missingId;
            }

            // The root doubles as the refresh view; this cast throws ClassCastException for a root
            // of another type, but only after the four lookups above have succeeded.
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

            id = R.id.tool_bar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_no_course;
            TextView tvNoCourse = rootView.findViewById(id);
            if (tvNoCourse == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; no field is ever left null.
            return new ActivityPaidCourseBinding((SwipeRefreshLayout) rootView, appBar, ivBanner, ivLeftBack,
                    recyclerViewPaid, refresh, toolBar, toolbarLayout, tvDesc, tvNoCourse, viewBg);
        }
        // getResourceName gives the name in package:type/entry form, so an absent tv_desc is
        // reported as ending in ":id/tv_desc"; a partly filled binding is never returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
