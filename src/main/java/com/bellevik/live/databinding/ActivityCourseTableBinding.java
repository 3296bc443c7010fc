/*
 * Binds the course-table layout, whose only exposed child is a title bar held as a nested
 * TitleBarBinding under a ConstraintLayout root. Callers inflate through either overload or call
 * bind on an existing root, and bind checks the title id and throws NullPointerException naming it
 * if the view is absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityCourseTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding made from the title view by TitleBarBinding.bind, not the view itself.
   */
  @NonNull
  public final TitleBarBinding title;

  private ActivityCourseTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the inflated root reaches bind and the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_course_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseTableBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.title;
      // Looked up as a plain View; TitleBarBinding.bind then wraps it once the null check passes.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityCourseTableBinding((ConstraintLayout) rootView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
