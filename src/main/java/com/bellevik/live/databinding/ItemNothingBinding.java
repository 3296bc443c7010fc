/*
 * Gives typed access to the item_nothing layout, a ConstraintLayout root with an ImageView, two
 * TextViews and one plain View. inflate creates the tree and calls bind. bind resolves the four
 * ids in a fixed order and returns a holder only when all are found. A missing id ends the search
 * with a NullPointerException that carries that id's resource name.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * Immutable holder; its fields are captured once in the private constructor and never reassigned.
 */
public final class ItemNothingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivNextStep;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNothing;
    /**
     * Typed as View, so whatever view class sits at this id is accepted.
     */
    @NonNull
    public final View view;

    private ItemNothingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNextStep,
            @NonNull TextView tvName, @NonNull TextView tvNothing, @NonNull View view) {
        this.rootView = rootView;
        this.ivNextStep = ivNextStep;
        this.tvName = tvName;
        this.tvNothing = tvNothing;
        this.view = view;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNothingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNothingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated detached so that root is the layout's own root; a given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_nothing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNothingBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // Order is iv_next_step, tv_name, tv_nothing, view; the first absent one is the one
        // reported.
        missingId: {
            id = R.id.iv_next_step;
            ImageView ivNextStep = rootView.findViewById(id);
            if (ivNextStep == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_nothing;
            TextView tvNothing = rootView.findViewById(id);
            if (tvNothing == null) {
                break missingId;
            }

            // The lookup is only reached after the three earlier views are found.
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The cast needs the root passed to bind to be a ConstraintLayout; any other type
            // throws ClassCastException.
            return new ItemNothingBinding((ConstraintLayout) rootView, ivNextStep, tvName, tvNothing,
                    view);
        }
        // Converts the id from the failed step into its full resource name, so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
