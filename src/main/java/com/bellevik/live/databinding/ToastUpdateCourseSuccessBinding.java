/*
 * Binds a toast layout with a LinearLayout root and one TextView, tvCourseUpdateTip, built by
 * inflate or wrapped from an existing root by bind. bind throws NullPointerException with the
 * resource name when the text view is missing.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ToastUpdateCourseSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by tv_course_update_tip anywhere under the root; bind never stores null here.
   */
  @NonNull
  public final TextView tvCourseUpdateTip;

  private ToastUpdateCourseSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseUpdateTip) {
    this.rootView = rootView;
    this.tvCourseUpdateTip = tvCourseUpdateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastUpdateCourseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastUpdateCourseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toast_update_course_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastUpdateCourseSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the last assigned id to the error path below.
    missingId: {
      id = R.id.tv_course_update_tip;
      TextView tvCourseUpdateTip = rootView.findViewById(id);
      if (tvCourseUpdateTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ToastUpdateCourseSuccessBinding((LinearLayout) rootView, tvCourseUpdateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
