/*
 * Binds the include_course_start_date layout: bind looks up tv_start_time and then view, throws
 * NullPointerException naming the first one it cannot find, and otherwise returns an instance
 * holding them with the root.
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

public final class IncludeCourseStartDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View view;

  private IncludeCourseStartDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStartTime, @NonNull View view) {
    this.rootView = rootView;
    this.tvStartTime = tvStartTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseStartDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseStartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root rather than the parent reaches bind. When
    // attachToParent is true, the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_course_start_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseStartDateBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so a failed lookup leaves its ID here.
    int id;
    missingId: {
      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. Casting the root requires it to be a
      // ConstraintLayout, or this throws ClassCastException.
      return new IncludeCourseStartDateBinding((ConstraintLayout) rootView, tvStartTime, view);
    }
    // Names only the first missing view. If both are absent, the lookup order makes the message
    // report tv_start_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
