/*
 * Holds the views of the fragment_anchor_live_prepare layout: a ConstraintLayout root with two
 * Flow helpers, a Group, an ImageView and seven TextViews. The inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and pass the root to bind. bind
 * looks up each child by ID, throws on the first one missing, and otherwise builds the holder
 * through the private constructor.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentAnchorLivePrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flowBottom;

  @NonNull
  public final Flow flowTop;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so changing
   * this one field's visibility can show or hide several views at once.
   */
  @NonNull
  public final Group groupLiveIds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAnchorLive;

  @NonNull
  public final TextView tvBeautyFace;

  @NonNull
  public final TextView tvLandscape;

  @NonNull
  public final TextView tvPortrait;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvRotateCamera;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private FragmentAnchorLivePrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowBottom, @NonNull Flow flowTop, @NonNull Group groupLiveIds,
      @NonNull ImageView ivBack, @NonNull TextView tvAnchorLive, @NonNull TextView tvBeautyFace,
      @NonNull TextView tvLandscape, @NonNull TextView tvPortrait, @NonNull TextView tvRoomTitle,
      @NonNull TextView tvRotateCamera, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.flowBottom = flowBottom;
    this.flowTop = flowTop;
    this.groupLiveIds = groupLiveIds;
    this.ivBack = ivBack;
    this.tvAnchorLive = tvAnchorLive;
    this.tvBeautyFace = tvBeautyFace;
    this.tvLandscape = tvLandscape;
    this.tvPortrait = tvPortrait;
    this.tvRoomTitle = tvRoomTitle;
    this.tvRotateCamera = tvRotateCamera;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and asks for no attachment, so no container's layout parameters are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is always the layout's
    // ConstraintLayout, even when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_anchor_live_prepare, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorLivePrepareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.flow_bottom;
      Flow flowBottom = rootView.findViewById(id);
      if (flowBottom == null) {
        break missingId;
      }

      id = R.id.flow_top;
      Flow flowTop = rootView.findViewById(id);
      if (flowTop == null) {
        break missingId;
      }

      // The Group is looked up like any other view, so it must exist under rootView with this ID
      // or bind fails.
      id = R.id.group_live_ids;
      Group groupLiveIds = rootView.findViewById(id);
      if (groupLiveIds == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_anchor_live;
      TextView tvAnchorLive = rootView.findViewById(id);
      if (tvAnchorLive == null) {
        break missingId;
      }

      id = R.id.tv_beauty_face;
      TextView tvBeautyFace = rootView.findViewById(id);
      if (tvBeautyFace == null) {
        break missingId;
      }

      id = R.id.tv_landscape;
      TextView tvLandscape = rootView.findViewById(id);
      if (tvLandscape == null) {
        break missingId;
      }

      id = R.id.tv_portrait;
      TextView tvPortrait = rootView.findViewById(id);
      if (tvPortrait == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = rootView.findViewById(id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_rotate_camera;
      TextView tvRotateCamera = rootView.findViewById(id);
      if (tvRotateCamera == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new FragmentAnchorLivePrepareBinding((ConstraintLayout) rootView, flowBottom, flowTop,
          groupLiveIds, ivBack, tvAnchorLive, tvBeautyFace, tvLandscape, tvPortrait, tvRoomTitle,
          tvRotateCamera, tvTimer);
    }
    // For example, if every lookup through tv_rotate_camera succeeds and tv_timer is missing, id
    // still holds R.id.tv_timer, so that full resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
