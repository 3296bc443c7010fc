/*
 * Wraps the fragment_my_follows layout, giving typed handles on an EmptyView, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks the three ids in order (emptyView, recyclerView, swipClass) and throws a
 * NullPointerException naming the first one not found.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.EmptyView;

public final class FragmentMyFollowsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipClass;

    private FragmentMyFollowsBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipClass) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipClass = swipClass;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyFollowsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no parent and no
        // container-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyFollowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The literal false keeps the inflater from attaching. Attaching, if asked for, is done by
        // addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_follows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyFollowsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any break leaves id on the failed lookup. For example, with emptyView present but
        // recyclerView absent, id is R.id.recyclerView, the message names it, and swipClass is
        // never looked up.
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipClass;
            SwipeRefreshLayout swipClass = rootView.findViewById(id);
            if (swipClass == null) {
                break missingId;
            }

            return new FragmentMyFollowsBinding((ConstraintLayout) rootView, emptyView,
                    recyclerView, swipClass);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
