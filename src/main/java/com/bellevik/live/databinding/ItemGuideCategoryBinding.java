/*
 * Wraps the item_guide_category layout and gives typed references to its guideline, round image
 * and name text, so callers do not have to search the view tree again. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by id in a fixed order and
 * builds the holder. bind can also be called directly on a view that was inflated elsewhere. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemGuideCategoryBinding implements ViewBinding {
    /**
     * The root stays private and is reached only through getRoot, which narrows the ViewBinding
     * return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final NewRoundImageView ivImage;

    @NonNull
    public final TextView tvName;

    private ItemGuideCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
                                     @NonNull NewRoundImageView ivImage, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ItemGuideCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false and added by hand afterwards.
        // This way the inflated root, not the parent, is what bind receives, because inflate with
        // true would return the parent.
        View root = inflater.inflate(R.layout.item_guide_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideCategoryBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each step stores its id in id before searching, so after a break, id holds the view that
        // was not found. For example, if iv_image is absent, guide_line has already passed and the
        // message names iv_image.
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = rootView.findViewById(id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.iv_image;
            NewRoundImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemGuideCategoryBinding((ConstraintLayout) rootView, guideLine, ivImage,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
