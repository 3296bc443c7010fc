/*
 * Gives typed access to the pusher link-mic item layout: a ConstraintLayout root with an avatar, a
 * level icon, a name and a receive text. inflate creates the tree and hands it to bind. bind
 * checks the four children in order and throws on the first that is missing, naming its ID.
 * Callers then read the public fields directly.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class ItemPusherLinkmicBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RoundImageView ivAvatar;
    public final ImageView ivLevel;
    public final TextView tvName;
    public final TextView tvReceive;

    private ItemPusherLinkmicBinding(ConstraintLayout rootView, RoundImageView ivAvatar, ImageView ivLevel, TextView tvName, TextView tvReceive) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.tvName = tvName;
        this.tvReceive = tvReceive;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemPusherLinkmicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPusherLinkmicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the parent's layout
        // params while letting the caller choose whether to attach. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_pusher_linkmic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPusherLinkmicBinding bind(View rootView) {
        // The avatar is looked up by a numeric literal rather than an R field. The same value is
        // passed to getResourceName on failure, so both uses depend on it matching the layout's
        // ID.
        int id = 2131296935;
        RoundImageView ivAvatar = (RoundImageView) rootView.findViewById(2131296935);
        if (ivAvatar != null) {
            id = R.id.iv_level;
            ImageView ivLevel = (ImageView) rootView.findViewById(R.id.iv_level);
            if (ivLevel != null) {
                // The name view's ID comes from another package's R class, so the layout must
                // reuse that ID for this lookup to find it.
                id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
                TextView tvName = (TextView) rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
                if (tvName != null) {
                    id = R.id.tv_receive;
                    TextView tvReceive = (TextView) rootView.findViewById(R.id.tv_receive);
                    if (tvReceive != null) {
                        // Returned only after every lookup has succeeded. The root cast to
                        // ConstraintLayout throws ClassCastException for a root of another type.
                        return new ItemPusherLinkmicBinding((ConstraintLayout) rootView, ivAvatar, ivLevel, tvName, tvReceive);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
