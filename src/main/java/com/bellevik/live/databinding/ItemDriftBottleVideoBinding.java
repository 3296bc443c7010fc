/*
 * Binds the item_drift_bottle_video layout, whose root is a ConstraintLayout holding a video view
 * alongside the avatar, flag, text and guideline views. inflate produces the tree and passes it to
 * bind, which resolves each child by id in a fixed order and builds an immutable holder. The root
 * appears twice in the result, as getRoot and as layVideo. If any required id is absent, bind
 * throws a NullPointerException carrying that id's resource name instead of returning a partly
 * filled binding.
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
import com.bellevik.live.widget.RoundImageView;
import com.bellevik.live.widget.video.HSVideoView;

/**
 * Created only through bind, via the private constructor. Each public field is final and non-null
 * once a binding exists.
 */
public final class ItemDriftBottleVideoBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout as layVideo. getRoot exposes it under this concrete type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Flow flowBottom;
    /**
     * Looked up by hs_video right after flow_bottom, so when both are absent the error names
     * flow_bottom, not this view.
     */
    @NonNull
    public final HSVideoView hsVideo;
    @NonNull
    public final RoundImageView ivAvatar;
    @NonNull
    public final ImageView ivFlag;
    /**
     * Not looked up by id: bind assigns the cast root here, so it always equals rootView.
     */
    @NonNull
    public final ConstraintLayout layVideo;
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
     * Plain assignment of views that bind has already confirmed non-null.
     */
    private ItemDriftBottleVideoBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Flow flowBottom, @NonNull final HSVideoView hsVideo,
            @NonNull final RoundImageView ivAvatar, @NonNull final ImageView ivFlag,
            @NonNull final ConstraintLayout layVideo, @NonNull final Guideline leftLine,
            @NonNull final Guideline rightLine, @NonNull final Space space,
            @NonNull final TextView tvContent, @NonNull final TextView tvLabel,
            @NonNull final TextView tvLookDetail, @NonNull final TextView tvName,
            @NonNull final TextView tvPraise, @NonNull final TextView tvShare) {
        this.rootView = rootView;
        this.flowBottom = flowBottom;
        this.hsVideo = hsVideo;
        this.ivAvatar = ivAvatar;
        this.ivFlag = ivFlag;
        this.layVideo = layVideo;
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
     * The return type is ConstraintLayout rather than View, so callers can use the root's
     * constraint API directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given parent-derived layout params.
     */
    @NonNull
    public static ItemDriftBottleVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the addView call
     * dereferences it.
     */
    @NonNull
    public static ItemDriftBottleVideoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params of the right type.
        // Attaching is left to the explicit addView, so the root never gets added twice.
        final View root = inflater.inflate(R.layout.item_drift_bottle_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout containing all thirteen required ids. The
     * lookups go through findViewById, which searches every descendant of the root.
     */
    @NonNull
    public static ItemDriftBottleVideoBinding bind(@NonNull final View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Each step first stores the id it is about to check, so that after a break the code below
        // the block knows exactly which view was absent.
        missingId: {
            id = R.id.flow_bottom;
            final Flow flowBottom = rootView.findViewById(id);
            if (flowBottom == null) {
                break missingId;
            }
            id = R.id.hs_video;
            final HSVideoView hsVideo = rootView.findViewById(id);
            if (hsVideo == null) {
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

            // Cast instead of lookup. A root of another type throws ClassCastException here, which
            // can only happen once flow_bottom, hs_video, iv_avatar and iv_flag have been found.
            final ConstraintLayout layVideo = (ConstraintLayout) rootView;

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
            // This id belongs to another package's R class, so the layout must tag its name view
            // with that package's id, not one from the app's R.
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

            // Every lookup has succeeded by this point, so the binding is built with all fields
            // non-null.
            return new ItemDriftBottleVideoBinding((ConstraintLayout) rootView, flowBottom, hsVideo,
                    ivAvatar, ivFlag, layVideo, leftLine, rightLine, space, tvContent, tvLabel,
                    tvLookDetail, tvName, tvPraise, tvShare);
        }
        // Example: if tv_praise is the first absent view, id holds R.id.tv_praise, and the message
        // ends with its full resource name in package:type/entry form.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
