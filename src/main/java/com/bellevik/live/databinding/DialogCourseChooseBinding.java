/*
 * Gives typed access to the views of the dialog_course_choose layout: a RecyclerView, three
 * TextViews and a plain View under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up five ids in order and throws on the first missing one, so the fields
 * of a built instance are never null.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogCourseChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCourseChoose;

  @NonNull
  public final TextView tvCourseCancel;

  @NonNull
  public final TextView tvCourseOk;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final View viewCalendar;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private DialogCourseChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCourseChoose, @NonNull TextView tvCourseCancel,
      @NonNull TextView tvCourseOk, @NonNull TextView tvSubjectTitle, @NonNull View viewCalendar) {
    this.rootView = rootView;
    this.recyclerCourseChoose = recyclerCourseChoose;
    this.tvCourseCancel = tvCourseCancel;
    this.tvCourseOk = tvCourseOk;
    this.tvSubjectTitle = tvSubjectTitle;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so attaching does not change
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static DialogCourseChooseBinding bind(@NonNull View rootView) {
    // On failure, id holds the id of the first view that was not found.
    int id;
    // The lookup order fixes which id gets reported when several are missing. With both
    // tv_course_ok and view_calendar absent, the exception names only tv_course_ok.
    missingId: {
      id = R.id.recycler_course_choose;
      RecyclerView recyclerCourseChoose = rootView.findViewById(id);
      if (recyclerCourseChoose == null) {
        break missingId;
      }

      id = R.id.tv_course_cancel;
      TextView tvCourseCancel = rootView.findViewById(id);
      if (tvCourseCancel == null) {
        break missingId;
      }

      id = R.id.tv_course_ok;
      TextView tvCourseOk = rootView.findViewById(id);
      if (tvCourseOk == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      View viewCalendar = rootView.findViewById(id);
      if (viewCalendar == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another ViewGroup type.
      return new DialogCourseChooseBinding((LinearLayout) rootView, recyclerCourseChoose,
          tvCourseCancel, tvCourseOk, tvSubjectTitle, viewCalendar);
    }
    // Builds the message from the resource's full name, so it shows package:type/entry rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
