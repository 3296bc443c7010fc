/*
 * Binds the include_course_subject layout: bind resolves tv_course_name and then view under the
 * given root, throws NullPointerException naming the first one missing, and otherwise stores both
 * with the root.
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

public final class IncludeCourseSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final View view;

  private IncludeCourseSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCourseName, @NonNull View view) {
    this.rootView = rootView;
    this.tvCourseName = tvCourseName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attachToRoot false so the layout root is returned. A true attachToParent
    // flag then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_course_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseSubjectBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path knows which view was absent.
    int id;
    missingId: {
      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Runs only after both lookups return views. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new IncludeCourseSubjectBinding((ConstraintLayout) rootView, tvCourseName, view);
    }
    // Only the first missing ID is reported. If both views are absent, tv_course_name is named,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
