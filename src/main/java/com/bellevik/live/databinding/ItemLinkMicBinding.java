/*
 * Wraps the item_link_mic layout: an avatar ImageView and three text views found by the ids
 * tv_name, tv_number and tv_status, inside a ConstraintLayout root. inflate creates the tree and
 * hands it to bind. bind resolves all four children in order and builds the holder only when every
 * one is present. If one is absent, bind throws a NullPointerException that names it, and no
 * binding object is produced.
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

public final class ItemLinkMicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain ImageView, unlike the round image type used for the avatar in item_link_mic_hang_up.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvStatus;

    private ItemLinkMicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
                               @NonNull TextView tvName, @NonNull TextView tvNumber,
                               @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    @NonNull
    public static ItemLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLinkMicBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the item root is what bind receives; attaching to parent,
        // when requested, comes afterward.
        View root = inflater.inflate(R.layout.item_link_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinkMicBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // iv_avatar is checked first and tv_status last. For example, a layout lacking only
        // tv_number passes two checks and then breaks with id equal to R.id.tv_number, so
        // tv_status is never searched.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast needs the top element to be a ConstraintLayout.
            return new ItemLinkMicBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvNumber,
                    tvStatus);
        }
        // The numeric id is converted to its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
