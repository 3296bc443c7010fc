/*
 * Binds item_course_style_two: a ConstraintLayout root with a RoundImageView, two plain TextViews
 * and two RoundTextViews, each found by ID. inflate produces the view tree and passes it to bind,
 * which performs the checked lookups and builds the holder. Callers then reach the children
 * through the public fields and the tree through getRoot.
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

public final class ItemCourseStyleTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final RoundTextView tvCourseLabel;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final RoundTextView tvFlagPlayback;

  /**
   * Private; bind is the only caller, and it passes only non-null references.
   */
  private ItemCourseStyleTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivImage, @NonNull TextView tvCourseDesc,
      @NonNull RoundTextView tvCourseLabel, @NonNull TextView tvCourseName,
      @NonNull RoundTextView tvFlagPlayback) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseLabel = tvCourseLabel;
    this.tvCourseName = tvCourseName;
    this.tvFlagPlayback = tvFlagPlayback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; nothing adds the root to any container until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent, when given, only shapes the root's layout params,
    // and the optional addView happens next.
    View root = inflater.inflate(R.layout.item_course_style_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseStyleTwoBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // Lookups follow field order. When tv_course_label and tv_flag_playback are both missing, id
    // holds tv_course_label and the message names it alone.
    missingId: {
      RoundImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      TextView tvCourseDesc = rootView.findViewById(R.id.tv_course_desc);
      if (tvCourseDesc == null) {
        id = R.id.tv_course_desc;
        break missingId;
      }

      RoundTextView tvCourseLabel = rootView.findViewById(R.id.tv_course_label);
      if (tvCourseLabel == null) {
        id = R.id.tv_course_label;
        break missingId;
      }

      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        id = R.id.tv_course_name;
        break missingId;
      }

      RoundTextView tvFlagPlayback = rootView.findViewById(R.id.tv_flag_playback);
      if (tvFlagPlayback == null) {
        id = R.id.tv_flag_playback;
        break missingId;
      }

      // Any root that is not a ConstraintLayout fails here with ClassCastException, even though
      // every child was found.
      return new ItemCourseStyleTwoBinding((ConstraintLayout) rootView, ivImage, tvCourseDesc,
          tvCourseLabel, tvCourseName, tvFlagPlayback);
    }
    // The message joins the fixed prefix with the resolved resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
