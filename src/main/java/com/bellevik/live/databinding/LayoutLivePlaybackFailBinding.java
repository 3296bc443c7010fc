/*
 * Wraps the playback-failure layout so callers reach its children through typed final fields
 * instead of repeated lookups. The layout is a ConstraintLayout holding a cover image, a cover
 * overlay view and two text views. Both inflate overloads end in bind, which looks up every child
 * once under the given root. It then either returns a fully filled binding or throws. The view
 * references are fixed at construction, and no other state is kept.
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

public final class LayoutLivePlaybackFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLiveCover;

    @NonNull
    public final TextView tvLivePlaybackFail;

    @NonNull
    public final TextView tvPlaybackFailReplay;

    @NonNull
    public final View viewLiveCover;

    /**
     * Private, so bind is the only way to build a binding, and every argument has been found
     * before the constructor runs.
     */
    private LayoutLivePlaybackFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLiveCover, @NonNull TextView tvLivePlaybackFail,
            @NonNull TextView tvPlaybackFailReplay, @NonNull View viewLiveCover) {
        this.rootView = rootView;
        this.ivLiveCover = ivLiveCover;
        this.tvLivePlaybackFail = tvLivePlaybackFail;
        this.tvPlaybackFailReplay = tvPlaybackFailReplay;
        this.viewLiveCover = viewLiveCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLivePlaybackFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the inflater cannot build layout params for the root and the
        // root stays detached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLivePlaybackFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in with attach set to false so the inflater can build layout params from
        // the parent's type, while the addView below decides attachment; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_live_playback_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLivePlaybackFailBinding bind(@NonNull View rootView) {
        // id always holds the id last tried, so after a break it names the view that was not
        // found. Lookups run in field order and stop at the first gap, e.g. "Missing required view
        // with ID: com.bellevik.live:id/tv_live_playback_fail".
        int id;
        missingId: {
            id = R.id.iv_live_cover;
            ImageView ivLiveCover = rootView.findViewById(id);
            if (ivLiveCover == null) {
                break missingId;
            }

            id = R.id.tv_live_playback_fail;
            TextView tvLivePlaybackFail = rootView.findViewById(id);
            if (tvLivePlaybackFail == null) {
                break missingId;
            }

            id = R.id.tv_playback_fail_replay;
            TextView tvPlaybackFailReplay = rootView.findViewById(id);
            if (tvPlaybackFailReplay == null) {
                break missingId;
            }

            id = R.id.view_live_cover;
            View viewLiveCover = rootView.findViewById(id);
            if (viewLiveCover == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind
            // must receive the layout's own root, not a container that holds it.
            return new LayoutLivePlaybackFailBinding((ConstraintLayout) rootView, ivLiveCover,
                    tvLivePlaybackFail, tvPlaybackFailReplay, viewLiveCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
