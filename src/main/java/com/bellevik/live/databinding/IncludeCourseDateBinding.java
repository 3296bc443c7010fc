/*
 * Binds the include_course_date layout: inflate builds it and bind finds its two children by ID,
 * throwing NullPointerException naming the first one missing, before storing them with the root.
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

public final class IncludeCourseDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClassDate;

  @NonNull
  public final View view;

  private IncludeCourseDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClassDate, @NonNull View view) {
    this.rootView = rootView;
    this.tvClassDate = tvClassDate;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the new root is what reaches bind. When attachToParent
    // is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_course_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseDateBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so a break leaves the missing view's ID here.
    int id;
    missingId: {
      id = R.id.tv_class_date;
      TextView tvClassDate = rootView.findViewById(R.id.tv_class_date);
      if (tvClassDate == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new IncludeCourseDateBinding((ConstraintLayout) rootView, tvClassDate, view);
    }
    // If both children are absent, only tv_class_date is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
