/*
 * Gives typed access to the views of the dialog_course_keep_time layout under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves seven ids in order and throws
 * on the first one absent, so a built instance holds no null field. The ids and fields match
 * DialogCourseFeeChooseBinding; only the inflated layout differs.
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

public final class DialogCourseKeepTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCourseChoose;

  @NonNull
  public final TextView tvCourseCancel;

  @NonNull
  public final TextView tvCourseOk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewCalendar;

  /**
   * Private: the only caller is bind, after every lookup has returned a view.
   */
  private DialogCourseKeepTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCourseChoose, @NonNull TextView tvCourseCancel,
      @NonNull TextView tvCourseOk, @NonNull TextView tvDesc, @NonNull TextView tvSubjectTitle,
      @NonNull View view2, @NonNull View viewCalendar) {
    this.rootView = rootView;
    this.recyclerCourseChoose = recyclerCourseChoose;
    this.tvCourseCancel = tvCourseCancel;
    this.tvCourseOk = tvCourseOk;
    this.tvDesc = tvDesc;
    this.tvSubjectTitle = tvSubjectTitle;
    this.view2 = view2;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseKeepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container LayoutParams are built for the root and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseKeepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course_keep_time, parent, false);
    // When true, parent must be non-null for addView. The view is added after inflation so the
    // returned root is the inflated view, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseKeepTimeBinding bind(@NonNull View rootView) {
    // On failure, id holds the id of the first view that was not found.
    int id;
    // Order matters for error reporting. If both tv_course_ok and view_2 are absent, the break at
    // tv_course_ok leaves id there and view_2 is never checked.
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

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      // view2 binds to the underscored id view_2, matching the fee-choose binding.
      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      View viewCalendar = rootView.findViewById(id);
      if (viewCalendar == null) {
        break missingId;
      }

      return new DialogCourseKeepTimeBinding((LinearLayout) rootView, recyclerCourseChoose,
          tvCourseCancel, tvCourseOk, tvDesc, tvSubjectTitle, view2, viewCalendar);
    }
    // getResourceName gives the package:type/entry form of the id, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
