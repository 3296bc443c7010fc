/*
 * Binds the two children of the include_course_difficult layout to typed fields. bind checks
 * tv_class_difficult and then view, throws NullPointerException naming the first one missing, and
 * otherwise wraps them with the root.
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

public final class IncludeCourseDifficultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClassDifficult;

  @NonNull
  public final View view;

  private IncludeCourseDifficultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClassDifficult, @NonNull View view) {
    this.rootView = rootView;
    this.tvClassDifficult = tvClassDifficult;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseDifficultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseDifficultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root rather than the parent. A true
    // attachToParent flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.include_course_difficult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseDifficultBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it identifies the view that caused a break.
    int id;
    missingId: {
      id = R.id.tv_class_difficult;
      TextView tvClassDifficult = rootView.findViewById(R.id.tv_class_difficult);
      if (tvClassDifficult == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Only runs after both lookups return non-null. The cast requires the supplied root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new IncludeCourseDifficultBinding((ConstraintLayout) rootView, tvClassDifficult, view);
    }
    // The resource name of the missing ID becomes part of the message. When both views are
    // missing, only tv_class_difficult is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
