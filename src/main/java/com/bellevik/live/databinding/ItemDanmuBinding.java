/*
 * Binds the item_danmu layout, holding a ConstraintLayout root and two children found by id. Both
 * inflate overloads end in bind. bind looks up iv_level, then tv_danmu, and returns a binding only
 * if both exist. Otherwise it throws NullPointerException naming the id that failed.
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

public final class ItemDanmuBinding implements ViewBinding {
    /**
     * Root view given to bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final TextView tvDanmu;

    private ItemDanmuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLevel,
            @NonNull TextView tvDanmu) {
        this.rootView = rootView;
        this.ivLevel = ivLevel;
        this.tvDanmu = tvDanmu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root comes back unattached. The explicit addView runs only
        // on request and throws NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.item_danmu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // If iv_level is missing, the first lookup breaks with id at R.id.iv_level, and tv_danmu
        // is not checked.
        missingId: {
            id = R.id.iv_level;
            ImageView ivLevel = rootView.findViewById(id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.tv_danmu;
            TextView tvDanmu = rootView.findViewById(id);
            if (tvDanmu == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemDanmuBinding((ConstraintLayout) rootView, ivLevel, tvDanmu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
