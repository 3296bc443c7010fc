/*
 * Binds the timetable-creation layout, whose only required child is a FrameLayout under
 * nav_course_fragment. inflate builds the tree unattached, adds it to the parent if asked, then
 * calls bind. bind either finds that FrameLayout and wraps it together with the LinearLayout root,
 * or throws a NullPointerException naming the missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityCreateTimetableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout navCourseFragment;

  private ActivityCreateTimetableBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout navCourseFragment) {
    this.rootView = rootView;
    this.navCourseFragment = navCourseFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_timetable, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTimetableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup the label still routes a null result to the shared throw below, where
    // id can only be nav_course_fragment.
    missingId: {
      id = R.id.nav_course_fragment;
      FrameLayout navCourseFragment = rootView.findViewById(id);
      if (navCourseFragment == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of any other type throws ClassCastException
      // here.
      return new ActivityCreateTimetableBinding((LinearLayout) rootView, navCourseFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
