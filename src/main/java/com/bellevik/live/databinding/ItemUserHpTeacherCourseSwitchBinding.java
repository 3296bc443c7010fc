/*
 * Wraps the course-switch row, which exposes no child views, so the holder carries only its
 * ConstraintLayout root.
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

public final class ItemUserHpTeacherCourseSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemUserHpTeacherCourseSwitchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHpTeacherCourseSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHpTeacherCourseSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent non-null the inflater uses it for the root's layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_hp_teacher_course_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHpTeacherCourseSwitchBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only explicit guard; a root that is not a
    // ConstraintLayout still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUserHpTeacherCourseSwitchBinding((ConstraintLayout) rootView);
  }
}
