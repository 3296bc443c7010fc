/*
 * Binds the lay_live_replay_seek_bar layout, which holds a Flow helper, a play image, a SeekBar
 * and two text views, all under a ConstraintLayout root. inflate creates the layout and delegates
 * to bind. bind resolves the five children by ID in a fixed order and throws on the first one it
 * cannot find. The returned binding exposes every child as a final field, alongside getRoot.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayLiveReplaySeekBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references. It is itself a
     * View, so bind finds it by ID like the other children.
     */
    @NonNull
    public final Flow flowPlayController;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvTotalTime;

    private LayLiveReplaySeekBarBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Flow flowPlayController, @NonNull ImageView ivPlay, @NonNull SeekBar seekBar,
                                        @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime) {
        this.rootView = rootView;
        this.flowPlayController = flowPlayController;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent supplying layout params.
     */
    @NonNull
    public static LayLiveReplaySeekBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false. Attaching happens through addView, which
     * requires parent to be non-null when attachToParent is true.
     */
    @NonNull
    public static LayLiveReplaySeekBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lay_live_replay_seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayLiveReplaySeekBarBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Each step writes its ID to id before calling findViewById, so id holds the failing
        // view's ID after a break. For example, a missing seek_bar yields a message naming
        // seek_bar, and the two text views are never searched.
        missingId: {
            id = R.id.flow_play_controller;
            Flow flowPlayController = rootView.findViewById(id);
            if (flowPlayController == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = rootView.findViewById(id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = rootView.findViewById(id);
            if (tvTotalTime == null) {
                break missingId;
            }

            // Built only when every lookup succeeded. The root cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new LayLiveReplaySeekBarBinding((ConstraintLayout) rootView, flowPlayController,
                    ivPlay, seekBar, tvCurrentTime, tvTotalTime);
        }
        // getResourceName expands the numeric ID into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
