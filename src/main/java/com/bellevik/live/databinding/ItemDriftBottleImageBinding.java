/*
 * Binds the item_drift_bottle_image layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id and returns a holder whose
 * public final fields point at those views. The root must be a ConstraintLayout, and it is stored
 * twice: as the private root returned by getRoot and as the public layImage field, so both refer
 * to one view. A missing id ends binding with a NullPointerException naming that id, so a caller
 * gets either every field non-null or no binding at all.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.LearningFieldImageContainer;
import com.bellevik.live.widget.RoundImageView;

/**
 * The constructor is private, so instances come only from bind. The fields are final, so a binding
 * keeps the views found at bind time even if the layout's children are replaced later.
 */
public final class ItemDriftBottleImageBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the given root to that type; a root of any
     * other ViewGroup type fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Flow flowBottom;
    @NonNull
    public final RoundImageView ivAvatar;
    @NonNull
    public final ImageView ivFlag;
    /**
     * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so
     * it can never be the view reported as missing.
     */
    @NonNull
    public final ConstraintLayout layImage;
    @NonNull
    public final LearningFieldImageContainer layLearningFieldImage;
    @NonNull
    public final Guideline leftLine;
    @NonNull
    public final Guideline rightLine;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvLookDetail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvShare;

    /**
     * Only stores the references. bind has already checked each one for null, so nothing here
     * validates them again.
     */
    private ItemDriftBottleImageBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Flow flowBottom, @NonNull final RoundImageView ivAvatar,
            @NonNull final ImageView ivFlag, @NonNull final ConstraintLayout layImage,
            @NonNull final LearningFieldImageContainer layLearningFieldImage,
            @NonNull final Guideline leftLine, @NonNull final Guideline rightLine,
            @NonNull final Space space, @NonNull final TextView tvContent,
            @NonNull final TextView tvLabel, @NonNull final TextView tvLookDetail,
            @NonNull final TextView tvName, @NonNull final TextView tvPraise,
            @NonNull final TextView tvShare) {
        this.rootView = rootView;
        this.flowBottom = flowBottom;
        this.ivAvatar = ivAvatar;
        this.ivFlag = ivFlag;
        this.layImage = layImage;
        this.layLearningFieldImage = layLearningFieldImage;
        this.leftLine = leftLine;
        this.rightLine = rightLine;
        this.space = space;
        this.tvContent = tvContent;
        this.tvLabel = tvLabel;
        this.tvLookDetail = tvLookDetail;
        this.tvName = tvName;
        this.tvPraise = tvPraise;
        this.tvShare = tvShare;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers can use
     * constraint-specific API on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is attached
     * nowhere until the caller adds it.
     */
    @NonNull
    public static ItemDriftBottleImageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because it is dereferenced for addView.
     * A null parent is only valid together with false.
     */
    @NonNull
    public static ItemDriftBottleImageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params that match the
        // parent's type without attaching the root. The explicit addView below then adds it at
        // most once, and only when asked.
        final View root = inflater.inflate(R.layout.item_drift_bottle_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree that has a ConstraintLayout root holding all required ids, including
     * one inflated elsewhere. findViewById searches the root and all its descendants, so a view
     * can sit at any depth.
     */
    @NonNull
    public static ItemDriftBottleImageBinding bind(@NonNull final View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The thirteen lookups run in a fixed order and stop at the first miss. When several views
        // are absent, only the earliest one in this order is reported.
        missingId: {
            id = R.id.flow_bottom;
            final Flow flowBottom = rootView.findViewById(id);
            if (flowBottom == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            final RoundImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_flag;
            final ImageView ivFlag = rootView.findViewById(id);
            if (ivFlag == null) {
                break missingId;
            }

            // Reuses the root instead of looking it up. If the root is not a ConstraintLayout,
            // this cast throws ClassCastException, which can only happen after flow_bottom,
            // iv_avatar and iv_flag were all found.
            final ConstraintLayout layImage = (ConstraintLayout) rootView;

            id = R.id.lay_learning_field_image;
            final LearningFieldImageContainer layLearningFieldImage = rootView.findViewById(id);
            if (layLearningFieldImage == null) {
                break missingId;
            }
            id = R.id.left_line;
            final Guideline leftLine = rootView.findViewById(id);
            if (leftLine == null) {
                break missingId;
            }
            id = R.id.right_line;
            final Guideline rightLine = rootView.findViewById(id);
            if (rightLine == null) {
                break missingId;
            }
            id = R.id.space;
            final Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }
            id = R.id.tv_content;
            final TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_label;
            final TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tv_look_detail;
            final TextView tvLookDetail = rootView.findViewById(id);
            if (tvLookDetail == null) {
                break missingId;
            }
            // This id comes from another package's R class rather than the app's own, so the
            // layout's name view must carry that id for the lookup to succeed.
            id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
            final TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_praise;
            final TextView tvPraise = rootView.findViewById(id);
            if (tvPraise == null) {
                break missingId;
            }
            id = R.id.tv_share;
            final TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what makes the @NonNull
            // annotations on the fields hold.
            return new ItemDriftBottleImageBinding((ConstraintLayout) rootView, flowBottom, ivAvatar,
                    ivFlag, layImage, layLearningFieldImage, leftLine, rightLine, space, tvContent,
                    tvLabel, tvLookDetail, tvName, tvPraise, tvShare);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into package:type/entry form, so a missing tv_share gives a message ending in
        // id/tv_share.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
