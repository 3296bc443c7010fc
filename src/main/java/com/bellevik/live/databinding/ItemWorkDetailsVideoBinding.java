/*
 * Wraps the item_work_details_video layout around an HSVideoView found under the jz_video id. bind
 * needs only that one child. The ConstraintLayout root serves both as the root and as workVideo,
 * so those two fields refer to one object.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.video.HSVideoView;

public final class ItemWorkDetailsVideoBinding implements ViewBinding {
    @NonNull
    public final HSVideoView jzVideo;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same instance as rootView, so any change made through it, such as visibility or padding,
     * applies to the whole item.
     */
    @NonNull
    public final ConstraintLayout workVideo;

    private ItemWorkDetailsVideoBinding(@NonNull ConstraintLayout rootView, @NonNull HSVideoView jzVideo, @NonNull ConstraintLayout workVideo) {
        this.rootView = rootView;
        this.jzVideo = jzVideo;
        this.workVideo = workVideo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkDetailsVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent or attaching; the caller adds getRoot() to a container later.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWorkDetailsVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; a given parent still supplies
        // layout params.
        View root = layoutInflater.inflate(R.layout.item_work_details_video, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkDetailsVideoBinding bind(@NonNull View view) {
        // The root is cast only after this lookup succeeds. A missing jz_video therefore throws
        // NullPointerException even when the root is not a ConstraintLayout.
        HSVideoView jzVideo = (HSVideoView) view.findViewById(R.id.jz_video);
        if (jzVideo != null) {
            // the root layout doubles as the workVideo container
            ConstraintLayout root = (ConstraintLayout) view;
            return new ItemWorkDetailsVideoBinding(root, jzVideo, root);
        }
        // The message uses getResourceName, so it shows the full resource name of jz_video rather
        // than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.jz_video)));
    }
}
