/*
 * Binds the fragment_sub_course_list layout, exposing its RecyclerView, SwipeRefreshLayout and
 * empty-state TextView as typed final fields. Both inflate overloads delegate to bind. bind
 * resolves recyclerView, swipe_refresh and tv_empty in that order and constructs the binding only
 * when all three exist; otherwise it throws a NullPointerException that names the first absent id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentSubCourseListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    private FragmentSubCourseListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSubCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent: no layout params are derived and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so attaching happens only through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sub_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubCourseListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it names that view. For
        // example, a layout without tv_empty reports tv_empty, not recyclerView.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
            if (swipeRefresh != null) {
                id = R.id.tv_empty;
                TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
                if (tvEmpty != null) {
                    // Throws ClassCastException unless the root of the inflated tree is a
                    // ConstraintLayout.
                    return new FragmentSubCourseListBinding((ConstraintLayout) rootView, recyclerView, swipeRefresh, tvEmpty);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
