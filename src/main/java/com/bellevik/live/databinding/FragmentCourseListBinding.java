/*
 * Wraps the fragment_course_list layout: a list view, a custom swipe-refresh container and an
 * empty-state text, all held by a ConstraintLayout root. The inflate overloads create the tree,
 * then bind resolves the three children by ID in order. bind throws on the first one missing, so a
 * returned binding always has all fields set.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.CustomSwipeRefreshLayout;

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerCourseList;

  @NonNull
  public final CustomSwipeRefreshLayout swipeCourse;

  @NonNull
  public final TextView tvEmpty;

  private FragmentCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerCourseList, @NonNull CustomSwipeRefreshLayout swipeCourse,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerCourseList = recyclerCourseList;
    this.swipeCourse = swipeCourse;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup. The code after it then reports the ID still
    // held in id.
    missingId: {
      id = R.id.recycler_course_list;
      RecyclerView recyclerCourseList = rootView.findViewById(id);
      if (recyclerCourseList == null) {
        break missingId;
      }

      id = R.id.swipe_course;
      CustomSwipeRefreshLayout swipeCourse = rootView.findViewById(id);
      if (swipeCourse == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A different root type fails with
      // ClassCastException even when all three children exist.
      return new FragmentCourseListBinding((ConstraintLayout) rootView, recyclerCourseList,
          swipeCourse, tvEmpty);
    }
    // For example, if swipe_course is missing, the list lookup has already passed, id holds
    // R.id.swipe_course, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
