/*
 * Gives typed access to the views of the dialog_course_calendar layout: a CalendarView, three
 * TextViews and two plain Views under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind resolves six ids in order and throws on the first one absent, so a built
 * instance holds no null field.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogCourseCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarview;

  @NonNull
  public final TextView tvCalendarCancel;

  @NonNull
  public final TextView tvCourseConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewCalendar;

  private DialogCourseCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarview, @NonNull TextView tvCalendarCancel,
      @NonNull TextView tvCourseConfirm, @NonNull TextView tvDate, @NonNull View view2,
      @NonNull View viewCalendar) {
    this.rootView = rootView;
    this.calendarview = calendarview;
    this.tvCalendarCancel = tvCalendarCancel;
    this.tvCourseConfirm = tvCourseConfirm;
    this.tvDate = tvDate;
    this.view2 = view2;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course_calendar, parent, false);
    // addView needs a non-null parent here. The one-argument inflate always passes false, so it
    // never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseCalendarBinding bind(@NonNull View rootView) {
    // On failure, id holds the id of the first view that was not found.
    int id;
    // If calendarview is found but tv_calendar_cancel is not, the block exits with id set to
    // R.id.tv_calendar_cancel. The message below then names that entry.
    missingId: {
      id = R.id.calendarview;
      CalendarView calendarview = rootView.findViewById(id);
      if (calendarview == null) {
        break missingId;
      }

      id = R.id.tv_calendar_cancel;
      TextView tvCalendarCancel = rootView.findViewById(id);
      if (tvCalendarCancel == null) {
        break missingId;
      }

      id = R.id.tv_course_confirm;
      TextView tvCourseConfirm = rootView.findViewById(id);
      if (tvCourseConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // This id is view2 with no underscore. DialogCourseFeeChooseBinding maps its own view2 field
      // to view_2, so the two spellings are not interchangeable.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      View viewCalendar = rootView.findViewById(id);
      if (viewCalendar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout can still throw after every child is found, if the root
      // element is some other type.
      return new DialogCourseCalendarBinding((ConstraintLayout) rootView, calendarview,
          tvCalendarCancel, tvCourseConfirm, tvDate, view2, viewCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
