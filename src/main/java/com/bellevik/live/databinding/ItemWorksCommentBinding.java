/*
 * Binds the views of the item_works_comment layout to typed fields, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when every
 * lookup succeeds. If a lookup fails, it throws, naming the first ID it could not find. The root
 * must be a ConstraintLayout, and the container field holds that same root object rather than a
 * separate child view.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemWorksCommentBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts it from the View it is given, and container refers to
     * the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier barrierIcon;

    /**
     * Not found by ID: bind assigns the cast root itself, so container and getRoot() are the same
     * instance.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final NewRoundImageView ivCommentPic;

    @NonNull
    public final ImageView ivUserDesignation;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvCommentDesc;

    @NonNull
    public final TextView tvCommentName;

    @NonNull
    public final TextView tvCommentTime;

    @NonNull
    public final TextView tvDelete;

    private ItemWorksCommentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
                                    @NonNull Barrier barrierIcon, @NonNull ConstraintLayout container,
                                    @NonNull NewRoundImageView ivCommentPic, @NonNull ImageView ivUserDesignation,
                                    @NonNull View line, @NonNull TextView tvCommentDesc,
                                    @NonNull TextView tvCommentName, @NonNull TextView tvCommentTime,
                                    @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.barrierIcon = barrierIcon;
        this.container = container;
        this.ivCommentPic = ivCommentPic;
        this.ivUserDesignation = ivUserDesignation;
        this.line = line;
        this.tvCommentDesc = tvCommentDesc;
        this.tvCommentName = tvCommentName;
        this.tvCommentTime = tvCommentTime;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
     */
    @NonNull
    public static ItemWorksCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params from parent
     * without adding the view. Attaching is then done by addView, so parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static ItemWorksCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_works_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required child is absent, and ClassCastException when the
     * root is not a ConstraintLayout.
     */
    @NonNull
    public static ItemWorksCommentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Each step stores its ID in id before searching, so a break leaves id holding the view
        // that failed. For example, if barrier is found but barrier_icon is not, the message names
        // barrier_icon and no later lookup runs.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.barrier_icon;
            Barrier barrierIcon = rootView.findViewById(id);
            if (barrierIcon == null) {
                break missingId;
            }

            // The cast runs between lookups. A root of another type therefore fails here with
            // ClassCastException instead of the missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_comment_pic;
            NewRoundImageView ivCommentPic = rootView.findViewById(id);
            if (ivCommentPic == null) {
                break missingId;
            }

            id = R.id.iv_user_designation;
            ImageView ivUserDesignation = rootView.findViewById(id);
            if (ivUserDesignation == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_comment_desc;
            TextView tvCommentDesc = rootView.findViewById(id);
            if (tvCommentDesc == null) {
                break missingId;
            }

            id = R.id.tv_comment_name;
            TextView tvCommentName = rootView.findViewById(id);
            if (tvCommentName == null) {
                break missingId;
            }

            id = R.id.tv_comment_time;
            TextView tvCommentTime = rootView.findViewById(id);
            if (tvCommentTime == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            return new ItemWorksCommentBinding((ConstraintLayout) rootView, barrier, barrierIcon,
                    container, ivCommentPic, ivUserDesignation, line, tvCommentDesc, tvCommentName,
                    tvCommentTime, tvDelete);
        }
        // getResourceName returns the full name in package:type/entry form, which is appended to
        // the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
