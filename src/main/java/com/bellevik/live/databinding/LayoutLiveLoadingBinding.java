/*
 * Holds the layout_live_loading layout, a ConstraintLayout root with one ImageView bound as
 * loading. inflate passes the new tree to bind, which finds that image, throws if it is absent,
 * and otherwise wraps it with the root.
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

public final class LayoutLiveLoadingBinding implements ViewBinding {
    @NonNull
    public final ImageView loading;

    private final ConstraintLayout rootView;

    private LayoutLiveLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the view is added to it
        // directly.
        View root = inflater.inflate(R.layout.layout_live_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLoadingBinding bind(@NonNull View rootView) {
        int missingId;
        // The id comes from com.luck.picture.lib.R rather than this module's R, so the layout must
        // give the image that library's loading id. findViewById compares only the int values.
        ImageView loading = (ImageView) rootView.findViewById(com.luck.picture.lib.R.id.loading);
        if (loading == null) {
            missingId = com.luck.picture.lib.R.id.loading;
        } else {
            return new LayoutLiveLoadingBinding((ConstraintLayout) rootView, loading);
        }
        // getResourceName resolves the library id to its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
