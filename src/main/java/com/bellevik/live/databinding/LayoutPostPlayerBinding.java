/*
 * Holds typed references to the views of the post player layout: a TXCloudVideoView for video, a
 * play ImageView, a SeekBar, current and total time TextViews, plus a Flow and a Group from
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by ID and constructs the holder, whose public final fields and
 * getRoot then give callers direct access without further lookups.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutPostPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flowPlayController;

  @NonNull
  public final Group groupUi;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TXCloudVideoView videoView;

  private LayoutPostPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowPlayController, @NonNull Group groupUi, @NonNull ImageView ivPlay,
      @NonNull SeekBar seekBar, @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.flowPlayController = flowPlayController;
    this.groupUi = groupUi;
    this.ivPlay = ivPlay;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater would
    // otherwise return the parent rather than this layout's root, which bind needs; parent is
    // still passed so the root gets layout params from it. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_post_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the first missing view breaks out of the
    // labeled block with id still naming it; for example, if iv_play is absent, the seek_bar and
    // later lookups never run and the exception names iv_play.
    missingId: {
      id = R.id.flow_play_controller;
      Flow flowPlayController = (Flow) rootView.findViewById(id);
      if (flowPlayController == null) {
        break missingId;
      }

      id = R.id.group_ui;
      Group groupUi = (Group) rootView.findViewById(id);
      if (groupUi == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = (TextView) rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = (TXCloudVideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so any other root type throws ClassCastException, as
      // does a child whose type differs from its cast above.
      return new LayoutPostPlayerBinding((ConstraintLayout) rootView, flowPlayController, groupUi,
          ivPlay, seekBar, tvCurrentTime, tvTotalTime, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
