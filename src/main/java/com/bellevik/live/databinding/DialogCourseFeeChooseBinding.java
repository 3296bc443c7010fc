/*
 * Gives typed access to the views of the dialog_course_fee_choose layout under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind resolves seven ids in order and
 * throws on the first one absent, so a built instance holds no null field. The ids match those
 * DialogCourseKeepTimeBinding looks up, though each class inflates its own layout.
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

public final class DialogCourseFeeChooseBinding implements ViewBinding {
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

  private DialogCourseFeeChooseBinding(@NonNull LinearLayout rootView,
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
  public static DialogCourseFeeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no container LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseFeeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. inflate therefore returns the
    // inflated root rather than the parent, and bind searches that root.
    View root = inflater.inflate(R.layout.dialog_course_fee_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseFeeChooseBinding bind(@NonNull View rootView) {
    // On failure, id holds the id of the first view that was not found.
    int id;
    // If tv_desc is missing, the first three lookups succeed and id is then set to R.id.tv_desc.
    // The break skips the remaining three, and the exception below names tv_desc.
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

      // The field view2 is bound to the id view_2, with an underscore.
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

      // Reached only when all seven lookups succeeded. The cast can still fail if the root is not
      // a LinearLayout.
      return new DialogCourseFeeChooseBinding((LinearLayout) rootView, recyclerCourseChoose,
          tvCourseCancel, tvCourseOk, tvDesc, tvSubjectTitle, view2, viewCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
