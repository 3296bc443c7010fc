/*
 * Holds the layout_live_playback_end layout: a ConstraintLayout root with a cover ImageView, three
 * TextViews and a plain View. inflate builds the tree and passes it to bind, which checks the five
 * children by id in a fixed order and builds the holder only when all are present. Callers read
 * the public fields directly and use getRoot to place the layout.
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

public final class LayoutLivePlaybackEndBinding implements ViewBinding {
    @NonNull
    public final ImageView ivLiveCover;

    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvLivePlaybackEnd;
    @NonNull
    public final TextView tvLivePlaybackEndTime;
    @NonNull
    public final TextView tvPlaybackEndReplay;
    @NonNull
    public final View viewLiveCover;

    /**
     * Private, so the only way to get an instance is through bind, after every field has been
     * found non-null.
     */
    private LayoutLivePlaybackEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLiveCover, @NonNull TextView tvLivePlaybackEnd, @NonNull TextView tvLivePlaybackEndTime, @NonNull TextView tvPlaybackEndReplay, @NonNull View viewLiveCover) {
        this.rootView = rootView;
        this.ivLiveCover = ivLiveCover;
        this.tvLivePlaybackEnd = tvLivePlaybackEnd;
        this.tvLivePlaybackEndTime = tvLivePlaybackEndTime;
        this.tvPlaybackEndReplay = tvPlaybackEndReplay;
        this.viewLiveCover = viewLiveCover;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLivePlaybackEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLivePlaybackEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent while still
        // returning the layout's own top view. The root is added to parent afterwards only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_live_playback_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLivePlaybackEndBinding bind(@NonNull View rootView) {
        int missingId;
        // Lookups are nested so each runs only after the previous one succeeded. If
        // tv_live_playback_end and view_live_cover are both missing, missingId is
        // tv_live_playback_end and view_live_cover is never searched.
        ImageView ivLiveCover = (ImageView) rootView.findViewById(R.id.iv_live_cover);
        if (ivLiveCover == null) {
            missingId = R.id.iv_live_cover;
        } else {
            TextView tvLivePlaybackEnd = (TextView) rootView.findViewById(R.id.tv_live_playback_end);
            if (tvLivePlaybackEnd == null) {
                missingId = R.id.tv_live_playback_end;
            } else {
                TextView tvLivePlaybackEndTime = (TextView) rootView.findViewById(R.id.tv_live_playback_end_time);
                if (tvLivePlaybackEndTime == null) {
                    missingId = R.id.tv_live_playback_end_time;
                } else {
                    TextView tvPlaybackEndReplay = (TextView) rootView.findViewById(R.id.tv_playback_end_replay);
                    if (tvPlaybackEndReplay == null) {
                        missingId = R.id.tv_playback_end_replay;
                    } else {
                        // Read as a plain View, so any widget under view_live_cover satisfies the
                        // lookup.
                        View viewLiveCover = rootView.findViewById(R.id.view_live_cover);
                        if (viewLiveCover == null) {
                            missingId = R.id.view_live_cover;
                        } else {
                            // The cast requires rootView to be a ConstraintLayout, even though
                            // none of the lookups depend on the root's type.
                            return new LayoutLivePlaybackEndBinding((ConstraintLayout) rootView, ivLiveCover, tvLivePlaybackEnd, tvLivePlaybackEndTime, tvPlaybackEndReplay, viewLiveCover);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a name such as
        // com.bellevik.live:id/tv_playback_end_replay for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
