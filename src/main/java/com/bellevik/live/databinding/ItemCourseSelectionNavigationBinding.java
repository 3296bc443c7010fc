/*
 * Binds item_course_selection_navigation, whose binding exposes no child views by ID, so it holds
 * only the ConstraintLayout root.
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

public final class ItemCourseSelectionNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCourseSelectionNavigationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSelectionNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSelectionNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_selection_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSelectionNavigationBinding bind(@NonNull View rootView) {
    // With no children to look up, there are no findViewById calls that would fail on a null root,
    // so an explicit null check does that job. It throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root of another class fails here with ClassCastException.
    return new ItemCourseSelectionNavigationBinding((ConstraintLayout) rootView);
  }
}
