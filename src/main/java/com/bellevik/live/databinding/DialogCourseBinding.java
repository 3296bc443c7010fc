/*
 * Binds dialog_course: two TextViews for title and description, a TextView with id empty_view and
 * an XRecyclerView, all under a ConstraintLayout root. bind checks the four ids in order,
 * empty_view first, and throws a NullPointerException naming the first one missing. The inflate
 * overloads differ only in whether a parent supplies layout params and receives the root.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class DialogCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the others, so the layout must contain empty_view even when it is not shown.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * XRecyclerView comes from a library rather than the framework; the view with this id must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerView recyclerCourse;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Parameters follow the same order as the lookups in bind.
   */
  private DialogCourseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView,
      @NonNull XRecyclerView recyclerCourse, @NonNull TextView tvCourseDesc,
      @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerCourse = recyclerCourse;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // If empty_view and tv_course_title are both absent, the break happens at the first check and
    // the message names empty_view.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_course;
      XRecyclerView recyclerCourse = rootView.findViewById(id);
      if (recyclerCourse == null) {
        break missingId;
      }

      id = R.id.tv_course_desc;
      TextView tvCourseDesc = rootView.findViewById(id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, so every @NonNull field holds a real
      // view.
      return new DialogCourseBinding((ConstraintLayout) rootView, emptyView, recyclerCourse,
          tvCourseDesc, tvCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
