/*
 * Gives typed access to the share item layout: a LinearLayout root with an icon and a name text.
 * inflate builds the tree and passes it to bind. bind resolves the two children in order and
 * throws on the first missing one.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemShareBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivShareIcon;
    public final TextView tvShareName;

    private ItemShareBinding(LinearLayout rootView, ImageView ivShareIcon, TextView tvShareName) {
        this.rootView = rootView;
        this.ivShareIcon = ivShareIcon;
        this.tvShareName = tvShareName;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. Attachment follows through addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShareBinding bind(View rootView) {
        // id starts as the icon's ID and moves to the name's ID only after the icon is found. The
        // failure message therefore names the first missing view.
        int id = R.id.iv_share_icon;
        ImageView ivShareIcon = (ImageView) rootView.findViewById(R.id.iv_share_icon);
        if (ivShareIcon != null) {
            id = R.id.tv_share_name;
            TextView tvShareName = (TextView) rootView.findViewById(R.id.tv_share_name);
            if (tvShareName != null) {
                // The root cast requires a LinearLayout; another root type throws
                // ClassCastException.
                return new ItemShareBinding((LinearLayout) rootView, ivShareIcon, tvShareName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
