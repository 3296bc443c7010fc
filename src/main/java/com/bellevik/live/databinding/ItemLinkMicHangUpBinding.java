/*
 * Wraps the item_link_mic_hang_up layout: a ConstraintLayout holding a Flow helper, a round avatar
 * image, a Space, and two text views found by the ids tv_hang_up and tv_name. inflate creates the
 * tree and calls bind. bind finds the five children in a fixed order and either returns a holder
 * with all five or throws a NullPointerException naming the first id that is missing. The Flow and
 * the Space are bound like the other children, so the layout must contain them too, or bind fails.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemLinkMicHangUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references inside the same
     * parent.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final NewRoundImageView ivAvatar;

    /**
     * A Space draws nothing but is still required by bind, so removing it from the layout breaks
     * binding.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvHangUp;

    @NonNull
    public final TextView tvName;

    private ItemLinkMicHangUpBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
                                     @NonNull NewRoundImageView ivAvatar, @NonNull Space space,
                                     @NonNull TextView tvHangUp, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.flow = flow;
        this.ivAvatar = ivAvatar;
        this.space = space;
        this.tvHangUp = tvHangUp;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root without container layout params.
     */
    @NonNull
    public static ItemLinkMicHangUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLinkMicHangUpBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the item root itself, which is what bind needs; attaching happens
        // after that.
        View root = inflater.inflate(R.layout.item_link_mic_hang_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinkMicHangUpBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookup order is flow, iv_avatar, space, tv_hang_up, tv_name. For example, if space is
        // missing, id holds R.id.space at the break, and the two text views are not searched.
        missingId: {
            id = R.id.flow;
            Flow flow = rootView.findViewById(id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            NewRoundImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_hang_up;
            TextView tvHangUp = rootView.findViewById(id);
            if (tvHangUp == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemLinkMicHangUpBinding((ConstraintLayout) rootView, flow, ivAvatar, space,
                    tvHangUp, tvName);
        }
        // The message shows the package:type/entry name of the first id that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
