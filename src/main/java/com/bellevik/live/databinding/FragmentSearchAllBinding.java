/*
 * Wraps the fragment_search_all layout: a result list, a CustomSwipeRefreshLayout around it and a
 * no-result text, all under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves the three ids in order and returns an instance only when every view is found; otherwise
 * it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.CustomSwipeRefreshLayout;

public final class FragmentSearchAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerSearch;
    /**
     * The view with id refresh_search must be a CustomSwipeRefreshLayout or a subclass of it.
     * Otherwise the assignment from findViewById in bind throws ClassCastException.
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshSearch;
    @NonNull
    public final TextView tvSearchNoResult;

    private FragmentSearchAllBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerSearch, @NonNull CustomSwipeRefreshLayout refreshSearch,
            @NonNull TextView tvSearchNoResult) {
        this.rootView = rootView;
        this.recyclerSearch = recyclerSearch;
        this.refreshSearch = refreshSearch;
        this.tvSearchNoResult = tvSearchNoResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. The flag below attaches the root and needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchAllBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A break exits with id on the failed lookup. For example, if recycler_search is found but
        // refresh_search is absent, id stays at R.id.refresh_search and tv_search_no_result is
        // skipped.
        missingId: {
            id = R.id.recycler_search;
            RecyclerView recyclerSearch = rootView.findViewById(id);
            if (recyclerSearch == null) {
                break missingId;
            }

            id = R.id.refresh_search;
            CustomSwipeRefreshLayout refreshSearch = rootView.findViewById(id);
            if (refreshSearch == null) {
                break missingId;
            }

            id = R.id.tv_search_no_result;
            TextView tvSearchNoResult = rootView.findViewById(id);
            if (tvSearchNoResult == null) {
                break missingId;
            }

            return new FragmentSearchAllBinding((ConstraintLayout) rootView, recyclerSearch,
                    refreshSearch, tvSearchNoResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
