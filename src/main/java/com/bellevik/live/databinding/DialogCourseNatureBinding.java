/*
 * Gives typed access to the views of the dialog_course_nature layout: four TextViews and a plain
 * View under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves five ids in order and throws on the first one absent, so the fields of a built instance
 * are never null.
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

public final class DialogCourseNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFreeCourse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTollCourse;

  @NonNull
  public final View viewLine;

  /**
   * Private, so each instance comes from bind with all five views resolved.
   */
  private DialogCourseNatureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFreeCourse, @NonNull TextView tvTitle, @NonNull TextView tvTollCourse,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFreeCourse = tvFreeCourse;
    this.tvTitle = tvTitle;
    this.tvTollCourse = tvTollCourse;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build LayoutParams for the root. The addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_course_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseNatureBinding bind(@NonNull View rootView) {
    // On failure, id holds the id of the first view that was not found.
    int id;
    // A break leaves id at the first missing view in lookup order. If tv_free_course is absent, id
    // is R.id.tv_free_course and nothing from tv_title onward is searched.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_free_course;
      TextView tvFreeCourse = rootView.findViewById(id);
      if (tvFreeCourse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toll_course;
      TextView tvTollCourse = rootView.findViewById(id);
      if (tvTollCourse == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a ConstraintLayout.
      return new DialogCourseNatureBinding((ConstraintLayout) rootView, tvCancel, tvFreeCourse,
          tvTitle, tvTollCourse, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
