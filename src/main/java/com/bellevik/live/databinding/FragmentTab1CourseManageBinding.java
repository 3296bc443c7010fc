/*
 * Binds the fragment_tab1_course_manage layout to typed fields for its empty-state text, a create
 * section, a StickRecyclerView list and two text views, under a RelativeLayout root. Inflation
 * through either overload ends in bind, which checks empty_view, ll_create, recyclerView,
 * tv_create_tip and tv_share in order. It throws a NullPointerException carrying the resource name
 * of the first one missing. A returned binding therefore holds non-null references to all five
 * views.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.github.stickRecycleView.StickRecyclerView;

public final class FragmentTab1CourseManageBinding implements ViewBinding {

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout llCreate;

    @NonNull
    public final StickRecyclerView recyclerView;

    /**
     * Kept private and exposed through getRoot; it is the same view bind was given, not a
     * looked-up child.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCreateTip;

    @NonNull
    public final TextView tvShare;

    private FragmentTab1CourseManageBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyView, @NonNull LinearLayout llCreate, @NonNull StickRecyclerView recyclerView, @NonNull TextView tvCreateTip, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.llCreate = llCreate;
        this.recyclerView = recyclerView;
        this.tvCreateTip = tvCreateTip;
        this.tvShare = tvShare;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTab1CourseManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTab1CourseManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. The view is added to it afterwards only if
        // attachToParent is true, and that case assumes parent is non-null.
        View root = inflater.inflate(R.layout.fragment_tab1_course_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTab1CourseManageBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress. When a check fails, control skips the remaining
        // nested blocks and this value drives the error message.
        int id = R.id.empty_view;
        TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        if (emptyView != null) {
            id = R.id.ll_create;
            LinearLayout llCreate = (LinearLayout) rootView.findViewById(R.id.ll_create);
            if (llCreate != null) {
                id = R.id.recyclerView;
                // The cast requires the view under recyclerView to be a StickRecyclerView; a plain
                // RecyclerView with this id throws ClassCastException.
                StickRecyclerView recyclerView = (StickRecyclerView) rootView.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.tv_create_tip;
                    TextView tvCreateTip = (TextView) rootView.findViewById(R.id.tv_create_tip);
                    if (tvCreateTip != null) {
                        id = R.id.tv_share;
                        TextView tvShare = (TextView) rootView.findViewById(R.id.tv_share);
                        if (tvShare != null) {
                            // The root must be a RelativeLayout for this cast to succeed.
                            return new FragmentTab1CourseManageBinding((RelativeLayout) rootView, emptyView, llCreate, recyclerView, tvCreateTip, tvShare);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
