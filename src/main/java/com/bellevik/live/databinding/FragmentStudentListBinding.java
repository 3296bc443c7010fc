/*
 * Wraps the fragment_student_list layout in a ViewBinding with typed references to its sort
 * container, list, pull-to-refresh container and two text views. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated tree to bind. Both routes end
 * in bind, which looks up every view by id and only then calls the private constructor. So each
 * field is non-null once an instance exists. A layout lacking any of the five ids fails with a
 * NullPointerException naming that id, and no partial binding is returned.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentStudentListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout laySort;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmptyTip;

    @NonNull
    public final TextView tvSort;

    private FragmentStudentListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout laySort, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyTip, @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.laySort = laySort;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvEmptyTip = tvEmptyTip;
        this.tvSort = tvSort;
    }

    /**
     * Returns the same top-level view that bind received, already cast to ConstraintLayout there.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentStudentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStudentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. attachToRoot is false so that attaching
        // is decided by the attachToParent flag below, and a true flag with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.fragment_student_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStudentListBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when a lookup fails control falls
        // through with that id still set. For example, if lay_sort and recyclerView resolve but
        // swipe_refresh does not, the message names swipe_refresh.
        int id = R.id.lay_sort;
        FrameLayout laySort = (FrameLayout) rootView.findViewById(R.id.lay_sort);
        if (laySort != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.swipe_refresh;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
                if (swipeRefresh != null) {
                    id = R.id.tv_empty_tip;
                    TextView tvEmptyTip = (TextView) rootView.findViewById(R.id.tv_empty_tip);
                    if (tvEmptyTip != null) {
                        id = R.id.tv_sort;
                        TextView tvSort = (TextView) rootView.findViewById(R.id.tv_sort);
                        if (tvSort != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException even when all five views
                            // exist.
                            return new FragmentStudentListBinding((ConstraintLayout) rootView, laySort, recyclerView, swipeRefresh, tvEmptyTip, tvSort);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:id/name form for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
