/*
 * Wraps the item_live_course layout, whose RelativeLayout root contains an ImageView, a
 * ProgressBar and a TextView. The inflate overloads load that layout and delegate to bind. bind
 * looks up each child by id in field order and returns a binding only if none is missing. A layout
 * edit that drops or renames one of these ids therefore shows up as an exception at bind time, not
 * as a later null.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemLiveCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ProgressBar progressBarH;

  @NonNull
  public final TextView tvCourseName;

  private ItemLiveCourseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivComplete,
      @NonNull ProgressBar progressBarH, @NonNull TextView tvCourseName) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.progressBarH = progressBarH;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivComplete = rootView.findViewById(R.id.iv_complete);
      if (ivComplete == null) {
        id = R.id.iv_complete;
        break missingId;
      }

      ProgressBar progressBarH = rootView.findViewById(R.id.progress_bar_h);
      if (progressBarH == null) {
        id = R.id.progress_bar_h;
        break missingId;
      }

      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        id = R.id.tv_course_name;
        break missingId;
      }

      // The root cast must match the layout file. Calling bind with a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemLiveCourseBinding((RelativeLayout) rootView, ivComplete, progressBarH,
          tvCourseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
