/*
 * Gives typed access to a layout whose ConstraintLayout root contains a single RecyclerView.
 * inflate builds the tree and delegates to bind. bind finds the list by a numeric ID and throws
 * with the resource name if it is absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemRecyleviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recycleView;

    private ItemRecyleviewBinding(ConstraintLayout rootView, RecyclerView recycleView) {
        this.rootView = rootView;
        this.recycleView = recycleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyleviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens via addView below, which
        // throws when parent is null and attachToParent is true.
        View root = inflater.inflate(R.layout.item_recyleview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyleviewBinding bind(@NonNull View rootView) {
        // The same numeric literal is used for the lookup and for the error message, so both refer
        // to one ID. With only one child, no running id variable is needed.
        RecyclerView recycleView = (RecyclerView) rootView.findViewById(2131297420);
        if (recycleView == null) {
            String missingId = rootView.getResources().getResourceName(2131297420);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
        // thrown after the list was found.
        return new ItemRecyleviewBinding((ConstraintLayout) rootView, recycleView);
    }
}
