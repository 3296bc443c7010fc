/*
 * Binds the item_user_hp_lately_watch layout: a ConstraintLayout root with an arrow image, a
 * NewRoundImageView, and labels for course date, time and title. Both inflate overloads hand the
 * root to bind. bind resolves the five children in order and returns a binding only if none is
 * missing; otherwise it throws naming the first absent id.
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
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemUserHpLatelyWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final NewRoundImageView ivImage;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemUserHpLatelyWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull NewRoundImageView ivImage,
      @NonNull TextView tvCourseDate, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.tvCourseDate = tvCourseDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHpLatelyWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHpLatelyWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view joins parent through the explicit addView
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.item_user_hp_lately_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHpLatelyWatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // findViewById infers its return type from the assignment, so if iv_image belongs to a view
      // of another type, a ClassCastException is thrown here instead of the missing-view message.
      NewRoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_course_date;
      TextView tvCourseDate = rootView.findViewById(id);
      if (tvCourseDate == null) {
        break missingId;
      }

      // This id comes from another package's R class, unlike the other four lookups.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUserHpLatelyWatchBinding((ConstraintLayout) rootView, ivArrow, ivImage,
          tvCourseDate, tvTime, tvTitle);
    }
    // id holds whichever of the five lookups last ran and returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
