/*
 * Holds direct references to the four views of the link-mic fragment layout and to its
 * ConstraintLayout root, each found once by ID so callers need no repeated lookups. Both inflate
 * overloads build the layout and hand its root to bind, which looks up the required views in order
 * and fails with the resource name of the first one that is absent. The constructor is private, so
 * every instance comes from bind.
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

/**
 * Binding for fragment_link_mic (link-mic request / invite lists): the list, its refresh layout,
 * the empty text and the "not supported" text.
 */
public final class FragmentLinkMicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvNoSupport;

    private FragmentLinkMicBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvEmpty, @NonNull TextView tvNoSupport) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
        this.tvNoSupport = tvNoSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view itself afterwards, so root
        // stays the layout's own root rather than the parent that bind could not use; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_link_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinkMicBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path while id keeps the ID
        // that failed; if swipeRefresh is absent, id still holds R.id.swipeRefresh and the message
        // names that resource.
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_no_support;
            TextView tvNoSupport = rootView.findViewById(id);
            if (tvNoSupport == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentLinkMicBinding((ConstraintLayout) rootView, recycleView,
                    swipeRefresh, tvEmpty, tvNoSupport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
