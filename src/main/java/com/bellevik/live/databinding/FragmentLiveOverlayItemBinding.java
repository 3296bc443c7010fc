/*
 * Binds one tile layout, fragment_live_overlay_item: a ConstraintLayout holding an ImageView, a
 * RoundTextView and a TextView. It can be inflated on its own, or bound onto a view that is
 * already inflated, as FragmentLiveOverlayBinding does for its item children. Both inflate
 * overloads end in bind, which fails on the first missing child.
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
import com.bellevik.live.widget.RoundTextView;

public final class FragmentLiveOverlayItemBinding implements ViewBinding {

    @NonNull
    public final ImageView ivLecturerAvatar;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView tvAttentionAdd;

    @NonNull
    public final TextView tvLecturerName;

    private FragmentLiveOverlayItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLecturerAvatar, @NonNull RoundTextView tvAttentionAdd, @NonNull TextView tvLecturerName) {
        this.rootView = rootView;
        this.ivLecturerAvatar = ivLecturerAvatar;
        this.tvAttentionAdd = tvAttentionAdd;
        this.tvLecturerName = tvLecturerName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLiveOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveOverlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply layout params without adding
        // the view. Attaching is done separately below, and only when requested.
        View root = inflater.inflate(R.layout.fragment_live_overlay_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveOverlayItemBinding bind(@NonNull View rootView) {
        // Lookups run in the order iv_lecturer_avatar, tv_attention_add, tv_lecturer_name. i is
        // updated before each lookup so the thrown message names the first id found missing.
        int i = R.id.iv_lecturer_avatar;
        ImageView iv_lecturer_avatar = (ImageView) rootView.findViewById(R.id.iv_lecturer_avatar);
        if (iv_lecturer_avatar != null) {
            i = R.id.tv_attention_add;
            RoundTextView tv_attention_add = (RoundTextView) rootView.findViewById(R.id.tv_attention_add);
            if (tv_attention_add != null) {
                i = R.id.tv_lecturer_name;
                TextView tv_lecturer_name = (TextView) rootView.findViewById(R.id.tv_lecturer_name);
                if (tv_lecturer_name != null) {
                    // rootView is cast only after all three children are found. A root of the
                    // wrong type therefore surfaces as a ClassCastException rather than as the
                    // missing-view error.
                    return new FragmentLiveOverlayItemBinding((ConstraintLayout) rootView, iv_lecturer_avatar, tv_attention_add, tv_lecturer_name);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
