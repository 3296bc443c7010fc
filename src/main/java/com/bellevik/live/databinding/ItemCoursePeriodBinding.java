/*
 * Binds the item_course_period layout, whose ConstraintLayout root holds image, text and plain
 * views that are exposed as final fields. Callers either inflate a fresh tree or pass an existing
 * one to bind. Both routes end in bind, which resolves the seven children in a fixed order and
 * fails fast if one is absent. The fields are set once in the private constructor and never
 * reassigned.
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
import com.bellevik.live.widget.RoundImageView;

public final class ItemCoursePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundImageView ivTeacher;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View viewMask;

  private ItemCoursePeriodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RoundImageView ivTeacher, @NonNull TextView tvCourseDate, @NonNull TextView tvMask,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTeacher = ivTeacher;
    this.tvCourseDate = tvCourseDate;
    this.tvMask = tvMask;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater sizes the root from that parent's layout params. Parent
    // must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_course_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePeriodBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // Lookups run in field order and stop at the first absent child. For example, if both tv_mask
    // and tv_title were missing, id ends as tv_mask and the message names only that one.
    missingId: {
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }

      RoundImageView ivTeacher = rootView.findViewById(R.id.iv_teacher);
      if (ivTeacher == null) {
        id = R.id.iv_teacher;
        break missingId;
      }

      TextView tvCourseDate = rootView.findViewById(R.id.tv_course_date);
      if (tvCourseDate == null) {
        id = R.id.tv_course_date;
        break missingId;
      }

      TextView tvMask = rootView.findViewById(R.id.tv_mask);
      if (tvMask == null) {
        id = R.id.tv_mask;
        break missingId;
      }

      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      View viewMask = rootView.findViewById(R.id.view_mask);
      if (viewMask == null) {
        id = R.id.view_mask;
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new ItemCoursePeriodBinding((ConstraintLayout) rootView, ivArrow, ivTeacher,
          tvCourseDate, tvMask, tvStatus, tvTitle, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
