/*
 * Wraps the layout_live_bg_pause layout, a ConstraintLayout root with one required image view.
 * Both inflate overloads hand the inflated root to bind. bind finds the image by ID and throws if
 * it is absent, otherwise it returns a binding exposing ivImage and the root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayoutLiveBgPauseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    private LayoutLiveBgPauseBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and has no parent layout params.
     */
    @NonNull
    public static LayoutLiveBgPauseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params. addView requires it to be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static LayoutLiveBgPauseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_bg_pause, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveBgPauseBinding bind(@NonNull View rootView) {
        ImageView ivImage = rootView.findViewById(R.id.iv_image);
        // With a single required view the failure is handled inline. The ID becomes a full
        // package:type/entry name only on this path.
        if (ivImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root of another type fails this cast with ClassCastException.
        return new LayoutLiveBgPauseBinding((ConstraintLayout) rootView, ivImage);
    }
}
