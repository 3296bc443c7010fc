/*
 * Binds the item_work_details_user layout: two image views and two TextViews under a
 * ConstraintLayout root. inflate produces the tree and passes its root to bind. bind looks the
 * children up in a fixed order and either builds the holder or throws, naming the first one
 * missing. The name and time lookups use id constants from the com.tencent.qcloud.tim.uikit R
 * class rather than the app's own R.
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
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemWorkDetailsUserBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAction;
    /**
     * Typed as the custom NewRoundImageView, so the view with iv_user_pic must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final NewRoundImageView ivUserPic;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    private ItemWorkDetailsUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAction, @NonNull NewRoundImageView ivUserPic, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.ivUserPic = ivUserPic;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkDetailsUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching; the returned root is free to be added anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWorkDetailsUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_work_details_user, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup fails here. The root is added after
            // inflation so bind still gets the root itself.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkDetailsUserBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.iv_action;
        ImageView ivAction = (ImageView) view.findViewById(R.id.iv_action);
        if (ivAction != null) {
            id = R.id.iv_user_pic;
            NewRoundImageView ivUserPic = (NewRoundImageView) view.findViewById(R.id.iv_user_pic);
            if (ivUserPic != null) {
                // This id comes from the library's R class. If the layout's view does not carry
                // this same value, findViewById returns null and bind throws naming this resource.
                id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
                TextView tvName = (TextView) view.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
                if (tvName != null) {
                    id = com.tencent.qcloud.tim.uikit.R.id.tv_time;
                    TextView tvTime = (TextView) view.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_time);
                    if (tvTime != null) {
                        // Reached only when all four lookups succeed. The root must be a
                        // ConstraintLayout or the cast throws ClassCastException.
                        return new ItemWorkDetailsUserBinding((ConstraintLayout) view, ivAction, ivUserPic, tvName, tvTime);
                    }
                }
            }
        }
        // Example: iv_action and iv_user_pic are present but tv_name is absent. id then holds the
        // library's tv_name constant, so the message shows that resource's full name and tv_time
        // is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
