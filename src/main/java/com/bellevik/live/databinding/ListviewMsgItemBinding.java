/*
 * Binds one message row layout: a RelativeLayout containing an image view and two text views,
 * tvChatName and sendcontext. The row is inflated, attached only on request, then passed to bind.
 * bind searches it for its three children in field order and throws on the first absent one. The
 * references are set once in the private constructor and never change afterwards.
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

public final class ListviewMsgItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivChatPic;

    @NonNull
    public final TextView sendcontext;

    @NonNull
    public final TextView tvChatName;

    private ListviewMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChatPic,
            @NonNull TextView sendcontext, @NonNull TextView tvChatName) {
        this.rootView = rootView;
        this.ivChatPic = ivChatPic;
        this.sendcontext = sendcontext;
        this.tvChatName = tvChatName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewMsgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent, with attach set to false, lets it build layout params
        // for the row, so the row's own layout attributes apply. Attachment is left to the caller
        // or to the addView below.
        View root = inflater.inflate(R.layout.listview_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewMsgItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_chat_pic;
            ImageView ivChatPic = rootView.findViewById(id);
            if (ivChatPic == null) {
                break missingId;
            }

            // The id has no underscores, so the field keeps the name sendcontext unchanged.
            id = R.id.sendcontext;
            TextView sendcontext = rootView.findViewById(id);
            if (sendcontext == null) {
                break missingId;
            }

            id = R.id.tv_chat_name;
            TextView tvChatName = rootView.findViewById(id);
            if (tvChatName == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type fails at this cast after all three
            // children were found.
            return new ListviewMsgItemBinding((RelativeLayout) rootView, ivChatPic, sendcontext,
                    tvChatName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
