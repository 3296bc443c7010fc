/*
 * Binds the include_course_keep_time layout: bind resolves tv_keep_time and view in that order
 * under the given root, throws NullPointerException naming the first one missing, and otherwise
 * stores both with the root.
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

public final class IncludeCourseKeepTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKeepTime;

  @NonNull
  public final View view;

  private IncludeCourseKeepTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvKeepTime, @NonNull View view) {
    this.rootView = rootView;
    this.tvKeepTime = tvKeepTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseKeepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseKeepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the result, and the parent is
    // used only for LayoutParams. A true flag needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_course_keep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseKeepTimeBinding bind(@NonNull View rootView) {
    // Holds the ID of whichever lookup is running, for the error message below.
    int id;
    missingId: {
      id = R.id.tv_keep_time;
      TextView tvKeepTime = rootView.findViewById(R.id.tv_keep_time);
      if (tvKeepTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only when both children exist. A root of any class other than ConstraintLayout
      // makes this cast throw ClassCastException.
      return new IncludeCourseKeepTimeBinding((ConstraintLayout) rootView, tvKeepTime, view);
    }
    // Only the first missing ID is named. If both are absent, the message reports tv_keep_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
