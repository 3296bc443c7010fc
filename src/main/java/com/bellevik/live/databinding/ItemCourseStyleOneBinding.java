/*
 * Binds item_course_style_one: a ConstraintLayout root with Flow helpers, image and text views, a
 * Space, and the root itself again as layCourseStyleOne. bind resolves each child by ID in
 * declaration order and stops at the first one that is absent. inflate always routes through bind
 * after optionally attaching the root to a parent. All references are final and set once, so a
 * holder reflects the tree it was bound to and must be rebound if that tree is replaced.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class ItemCourseStyleOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. It is itself a View
   * in the tree, so it is found by ID like the widgets.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final Flow flowBottom;

  @NonNull
  public final Flow flowHot;

  @NonNull
  public final Flow flowStatus;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ImageView ivLiveHot;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final RoundImageView ivTeacherAvatar;

  /**
   * Same object as the root returned by getRoot, held under a second name.
   */
  @NonNull
  public final ConstraintLayout layCourseStyleOne;

  /**
   * Space draws nothing but still takes part in layout, and the binding requires it to exist.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLiveHot;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTeacherFlag;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Private, so instances come only from bind, which has already verified that every argument is
   * non-null.
   */
  private ItemCourseStyleOneBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull Flow flowBottom, @NonNull Flow flowHot, @NonNull Flow flowStatus,
      @NonNull RoundImageView ivImage, @NonNull ImageView ivLiveHot,
      @NonNull ImageView ivLiveStatus, @NonNull ImageView ivLottery,
      @NonNull RoundImageView ivTeacherAvatar, @NonNull ConstraintLayout layCourseStyleOne,
      @NonNull Space space, @NonNull TextView tvLiveHot, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvName, @NonNull TextView tvStartTime, @NonNull TextView tvTeacherFlag,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.flow = flow;
    this.flowBottom = flowBottom;
    this.flowHot = flowHot;
    this.flowStatus = flowStatus;
    this.ivImage = ivImage;
    this.ivLiveHot = ivLiveHot;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLottery = ivLottery;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.layCourseStyleOne = layCourseStyleOne;
    this.space = space;
    this.tvLiveHot = tvLiveHot;
    this.tvLiveStatus = tvLiveStatus;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
    this.tvTeacherFlag = tvTeacherFlag;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent must be non-null when attachToParent is true, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_course_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout and its subtree
   * contains every required ID.
   */
  @NonNull
  public static ItemCourseStyleOneBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // Each findViewById result is checked before moving on. A layout missing both flow_hot and
    // tv_name reports flow_hot, since it is looked up earlier.
    missingId: {
      Flow flow = rootView.findViewById(R.id.flow);
      if (flow == null) {
        id = R.id.flow;
        break missingId;
      }

      Flow flowBottom = rootView.findViewById(R.id.flow_bottom);
      if (flowBottom == null) {
        id = R.id.flow_bottom;
        break missingId;
      }

      Flow flowHot = rootView.findViewById(R.id.flow_hot);
      if (flowHot == null) {
        id = R.id.flow_hot;
        break missingId;
      }

      Flow flowStatus = rootView.findViewById(R.id.flow_status);
      if (flowStatus == null) {
        id = R.id.flow_status;
        break missingId;
      }

      RoundImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      ImageView ivLiveHot = rootView.findViewById(R.id.iv_live_hot);
      if (ivLiveHot == null) {
        id = R.id.iv_live_hot;
        break missingId;
      }

      ImageView ivLiveStatus = rootView.findViewById(R.id.iv_live_status);
      if (ivLiveStatus == null) {
        id = R.id.iv_live_status;
        break missingId;
      }

      ImageView ivLottery = rootView.findViewById(R.id.iv_lottery);
      if (ivLottery == null) {
        id = R.id.iv_lottery;
        break missingId;
      }

      RoundImageView ivTeacherAvatar = rootView.findViewById(R.id.iv_teacher_avatar);
      if (ivTeacherAvatar == null) {
        id = R.id.iv_teacher_avatar;
        break missingId;
      }

      // Not looked up: the root itself is reused, so this entry can never trigger the missing-view
      // error. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups.
      ConstraintLayout layCourseStyleOne = (ConstraintLayout) rootView;

      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        id = R.id.space;
        break missingId;
      }

      TextView tvLiveHot = rootView.findViewById(R.id.tv_live_hot);
      if (tvLiveHot == null) {
        id = R.id.tv_live_hot;
        break missingId;
      }

      TextView tvLiveStatus = rootView.findViewById(R.id.tv_live_status);
      if (tvLiveStatus == null) {
        id = R.id.tv_live_status;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        id = R.id.tv_start_time;
        break missingId;
      }

      TextView tvTeacherFlag = rootView.findViewById(R.id.tv_teacher_flag);
      if (tvTeacherFlag == null) {
        id = R.id.tv_teacher_flag;
        break missingId;
      }

      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        id = R.id.tv_teacher_name;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layCourseStyleOne, matching the
      // constructor's parameter order. Swapping any two same-typed arguments here would still
      // compile but bind the wrong views.
      return new ItemCourseStyleOneBinding((ConstraintLayout) rootView, flow, flowBottom, flowHot,
          flowStatus, ivImage, ivLiveHot, ivLiveStatus, ivLottery, ivTeacherAvatar,
          layCourseStyleOne, space, tvLiveHot, tvLiveStatus, tvName, tvStartTime, tvTeacherFlag,
          tvTeacherName);
    }
    // getResourceName yields the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
