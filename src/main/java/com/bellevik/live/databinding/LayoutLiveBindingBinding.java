/*
 * Wraps the layout_live_binding layout, a LinearLayout root holding one ImageView, and exposes
 * that image as ivImage. Both inflate overloads end in bind, which looks the child up by id and
 * builds the holder, so bind is the only place the view tree is checked.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayoutLiveBindingBinding implements ViewBinding {
    @NonNull
    public final ImageView ivImage;

    private final LinearLayout rootView;

    private LayoutLiveBindingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params while inflate
        // still returns the layout's own top view, which bind casts. Attaching happens afterwards
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_live_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveBindingBinding bind(@NonNull View rootView) {
        int missingId;
        ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
        if (ivImage == null) {
            missingId = R.id.iv_image;
        } else {
            return new LayoutLiveBindingBinding((LinearLayout) rootView, ivImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
