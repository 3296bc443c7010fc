/*
 * Gives typed access to the thirteen child views of the item_course_table_list_cell layout.
 * inflate creates the view tree and delegates to bind. bind resolves each id in the order the
 * fields are declared and stops at the first one that is missing. That id is turned into a
 * resource name for the NullPointerException. On success, the private constructor stores the root
 * and every child in final fields, so the binding keeps pointing at the tree it was built from.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;
import com.bellevik.live.widget.RoundTextView;

public final class ItemCourseTableListCellBinding implements ViewBinding {
    /**
     * The outer ConstraintLayout, which getRoot returns. It is distinct from layContent, which
     * bind finds inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Flow flowLeft;

    @NonNull
    public final Flow flowStatus;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RoundImageView ivImage;

    @NonNull
    public final ImageView ivLiveStatus;

    /**
     * A second ConstraintLayout that bind finds under R.id.lay_content inside the root. It does
     * not refer to the root itself.
     */
    @NonNull
    public final ConstraintLayout layContent;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final RoundTextView tvTimeBucket;

    @NonNull
    public final TextView tvTitle;

    private ItemCourseTableListCellBinding(@NonNull ConstraintLayout rootView,
            @NonNull Flow flowLeft, @NonNull Flow flowStatus, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivIcon, @NonNull RoundImageView ivImage,
            @NonNull ImageView ivLiveStatus, @NonNull ConstraintLayout layContent,
            @NonNull View line1, @NonNull View line2, @NonNull TextView tvInfo,
            @NonNull TextView tvLiveStatus, @NonNull RoundTextView tvTimeBucket,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flowLeft = flowLeft;
        this.flowStatus = flowStatus;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.ivImage = ivImage;
        this.ivLiveStatus = ivLiveStatus;
        this.layContent = layContent;
        this.line1 = line1;
        this.line2 = line2;
        this.tvInfo = tvInfo;
        this.tvLiveStatus = tvLiveStatus;
        this.tvTimeBucket = tvTimeBucket;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTableListCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent. The root is left detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTableListCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent only so it can produce matching layout params, and it never
        // attaches the root. The addView that follows does the attaching when attachToParent is
        // true. A true flag with a null parent ends in NullPointerException.
        View root = inflater.inflate(R.layout.item_course_table_list_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTableListCellBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The labelled block acts as a single exit for all thirteen lookups: any null breaks out
        // to the throw below, and only a full set reaches the return. Example: if line2 is
        // missing, the eight lookups before it succeed, id is left at R.id.line2, and tv_info
        // through tv_title are never searched.
        missingId: {
            id = R.id.flow_left;
            Flow flowLeft = rootView.findViewById(id);
            if (flowLeft == null) {
                break missingId;
            }

            id = R.id.flow_status;
            Flow flowStatus = rootView.findViewById(id);
            if (flowStatus == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_image;
            // findViewById infers its return type from the assignment. If the view under iv_image
            // is not a RoundImageView, this line throws ClassCastException rather than yielding
            // null.
            RoundImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_live_status;
            ImageView ivLiveStatus = rootView.findViewById(id);
            if (ivLiveStatus == null) {
                break missingId;
            }

            id = R.id.lay_content;
            ConstraintLayout layContent = rootView.findViewById(id);
            if (layContent == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            TextView tvLiveStatus = rootView.findViewById(id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_time_bucket;
            RoundTextView tvTimeBucket = rootView.findViewById(id);
            if (tvTimeBucket == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemCourseTableListCellBinding((ConstraintLayout) rootView, flowLeft,
                    flowStatus, ivAvatar, ivIcon, ivImage, ivLiveStatus, layContent, line1, line2,
                    tvInfo, tvLiveStatus, tvTimeBucket, tvTitle);
        }
        // id still holds the id whose lookup failed. getResourceName turns it into a readable
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
