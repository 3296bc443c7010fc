/*
 * Binds the item_paid_course_desc layout's single TextView under a ConstraintLayout root. inflate
 * builds the tree and calls bind. bind requires the tv_desc id to resolve, and otherwise throws a
 * NullPointerException naming it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * Holds the root and one text view; both are set in the private constructor and never reassigned.
 */
public final class ItemPaidCourseDescBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvDesc;

    private ItemPaidCourseDescBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaidCourseDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaidCourseDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that root is this item's layout root; a parent, if given, only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_paid_course_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaidCourseDescBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // There is just one required view, so any failure here reports tv_desc.
        missingId: {
            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // Throws ClassCastException when the passed root is not a ConstraintLayout.
            return new ItemPaidCourseDescBinding((ConstraintLayout) rootView, tvDesc);
        }
        // Resolves the failed id to its full resource name so the message names tv_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
