/*
 * Maps the item_my_course layout onto typed fields, with a SwipeItemLayout from the project's
 * widget package as root. inflate produces the tree and defers to bind. bind searches for two
 * ImageViews, a RelativeLayout and three TextViews in a fixed order. The first one that is missing
 * ends the search with a NullPointerException naming its id. Once constructed, the holder's
 * references are final, and getRoot returns the SwipeItemLayout itself.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.SwipeItemLayout;

/**
 * One instance per inflated course item; getRoot is typed as SwipeItemLayout, so callers get that
 * type without casting.
 */
public final class ItemMyCourseBinding implements ViewBinding {
    @NonNull
    private final SwipeItemLayout rootView;
    @NonNull
    public final ImageView ivMyDelete;
    @NonNull
    public final ImageView ivMyPic;
    /**
     * A RelativeLayout child reached by id; it must be present, or bind throws.
     */
    @NonNull
    public final RelativeLayout rlIntent;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    private ItemMyCourseBinding(@NonNull SwipeItemLayout rootView, @NonNull ImageView ivMyDelete,
            @NonNull ImageView ivMyPic, @NonNull RelativeLayout rlIntent, @NonNull TextView tvFrom,
            @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivMyDelete = ivMyDelete;
        this.ivMyPic = ivMyPic;
        this.rlIntent = rlIntent;
        this.tvFrom = tvFrom;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public SwipeItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the item's SwipeItemLayout; when attaching, inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.item_my_course, parent, false);
        // Attaching dereferences parent, so the flag may only be true with a non-null container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCourseBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // Lookup order is iv_my_delete, iv_my_pic, rl_intent, tv_from, tv_name, tv_time; a layout
        // missing iv_my_pic and tv_time reports iv_my_pic, since the block exits before tv_time is
        // searched.
        missingId: {
            id = R.id.iv_my_delete;
            ImageView ivMyDelete = rootView.findViewById(id);
            if (ivMyDelete == null) {
                break missingId;
            }

            id = R.id.iv_my_pic;
            ImageView ivMyPic = rootView.findViewById(id);
            if (ivMyPic == null) {
                break missingId;
            }

            id = R.id.rl_intent;
            RelativeLayout rlIntent = rootView.findViewById(id);
            if (rlIntent == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = rootView.findViewById(id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a SwipeItemLayout; any other class
            // throws ClassCastException.
            return new ItemMyCourseBinding((SwipeItemLayout) rootView, ivMyDelete, ivMyPic,
                    rlIntent, tvFrom, tvName, tvTime);
        }
        // Builds the error from the resource name of the id that failed, giving a readable name
        // instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
