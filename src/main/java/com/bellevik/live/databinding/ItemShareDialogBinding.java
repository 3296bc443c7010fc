/*
 * Gives typed access to the share dialog layout: a RelativeLayout root with two ImageText entries
 * and a complain text. inflate builds the tree and passes it to bind. bind resolves the three
 * children in order and throws on the first that is missing, naming its ID.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.ImageText;

public final class ItemShareDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageText itWebchat;
    public final ImageText itWeixin;
    public final TextView tvComplain;

    private ItemShareDialogBinding(RelativeLayout rootView, ImageText itWebchat, ImageText itWeixin, TextView tvComplain) {
        this.rootView = rootView;
        this.itWebchat = itWebchat;
        this.itWeixin = itWeixin;
        this.tvComplain = tvComplain;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemShareDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShareDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params. Attaching is done with addView, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShareDialogBinding bind(View rootView) {
        int id = R.id.it_webchat;
        ImageText itWebchat = (ImageText) rootView.findViewById(R.id.it_webchat);
        if (itWebchat != null) {
            id = R.id.it_weixin;
            ImageText itWeixin = (ImageText) rootView.findViewById(R.id.it_weixin);
            if (itWeixin != null) {
                // The complain text is looked up by a numeric literal. The same value is assigned
                // to id below, so the error message reports this ID when the view is missing.
                TextView tvComplain = (TextView) rootView.findViewById(2131297801);
                if (tvComplain != null) {
                    return new ItemShareDialogBinding((RelativeLayout) rootView, itWebchat, itWeixin, tvComplain);
                }
                // Assigned only after the complain lookup fails. Unlike the two ImageText lookups,
                // id is not set before the search, but the outcome is the same because only the
                // failure path reads it.
                id = 2131297801;
            }
        }
        // Reached only after a failed lookup. The recorded ID is turned into a resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
