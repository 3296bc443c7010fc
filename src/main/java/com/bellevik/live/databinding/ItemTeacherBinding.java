/*
 * Binds the item_teacher layout, a ConstraintLayout root with a round teacher image, a round "see"
 * text, a title, and a mask made of a TextView and a plain View. inflate builds the tree and bind
 * resolves all five required children before the private constructor stores them.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;
import com.bellevik.live.widget.RoundTextView;

/**
 * 列表项「老师」
 */
public final class ItemTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivTeacher;

  @NonNull
  public final RoundTextView rtSee;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class under view_mask satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  private ItemTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivTeacher, @NonNull RoundTextView rtSee, @NonNull TextView tvMask,
      @NonNull TextView tvTitle, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivTeacher = ivTeacher;
    this.rtSee = rtSee;
    this.tvMask = tvMask;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_teacher;
      RoundImageView ivTeacher = rootView.findViewById(id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.rt_see;
      RoundTextView rtSee = rootView.findViewById(id);
      if (rtSee == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = rootView.findViewById(id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // Every child is present; a root other than ConstraintLayout throws ClassCastException here.
      return new ItemTeacherBinding((ConstraintLayout) rootView, ivTeacher, rtSee, tvMask, tvTitle,
          viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
