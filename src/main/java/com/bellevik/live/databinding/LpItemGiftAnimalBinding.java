/*
 * Wraps the gift item layout. inflate builds the tree from R.layout.lp_item_gift_animal, and bind
 * finds four views under the root before building the instance: avatar and gift icon images and
 * two text views. Because bind throws on the first view it cannot find, a constructed binding
 * always holds all four. getRoot returns the ConstraintLayout root for adding to a list or
 * container.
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

public final class LpItemGiftAnimalBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView ivGiftIcon;
    public final TextView tvGiftDesc;
    public final TextView tvName;

    private LpItemGiftAnimalBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView ivGiftIcon, TextView tvGiftDesc, TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGiftIcon = ivGiftIcon;
        this.tvGiftDesc = tvGiftDesc;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LpItemGiftAnimalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to the end of parent with addView, so parent
     * must then be non-null.
     */
    public static LpItemGiftAnimalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lp_item_gift_animal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LpItemGiftAnimalBinding bind(View rootView) {
        // Lookups run avatar, gift icon, description, then name, and id is advanced before each
        // one. If only tv_gift_desc is missing, the message names tv_gift_desc and tv_name is
        // never searched.
        int id = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            id = R.id.iv_gift_icon;
            ImageView ivGiftIcon = (ImageView) rootView.findViewById(R.id.iv_gift_icon);
            if (ivGiftIcon != null) {
                id = R.id.tv_gift_desc;
                TextView tvGiftDesc = (TextView) rootView.findViewById(R.id.tv_gift_desc);
                if (tvGiftDesc != null) {
                    id = R.id.tv_name;
                    TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
                    if (tvName != null) {
                        return new LpItemGiftAnimalBinding((ConstraintLayout) rootView, ivAvatar, ivGiftIcon, tvGiftDesc, tvName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
