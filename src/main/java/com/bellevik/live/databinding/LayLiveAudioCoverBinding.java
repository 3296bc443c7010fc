/*
 * Wraps the lay_live_audio_cover layout, a ConstraintLayout root with one required image view.
 * Both inflate overloads pass the inflated root to bind, which looks up that image by ID and
 * throws if it is absent. Callers reach the image through ivAudioCoverImage and the root through
 * getRoot.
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

public final class LayLiveAudioCoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAudioCoverImage;

    private LayLiveAudioCoverBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView ivAudioCoverImage) {
        this.rootView = rootView;
        this.ivAudioCoverImage = ivAudioCoverImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is left detached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static LayLiveAudioCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation. When attachToParent is true it must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static LayLiveAudioCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lay_live_audio_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayLiveAudioCoverBinding bind(@NonNull View rootView) {
        ImageView ivAudioCoverImage = rootView.findViewById(R.id.iv_audio_cover_image);
        // With a single required view there is no labeled block. The ID is resolved to its full
        // resource name only on this failure path.
        if (ivAudioCoverImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_audio_cover_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting after the lookup means a root of the wrong type raises ClassCastException, not
        // the missing-view message.
        return new LayLiveAudioCoverBinding((ConstraintLayout) rootView, ivAudioCoverImage);
    }
}
