/*
 * Wraps the dialog_course_start layout. inflate builds the view tree and hands it to bind, which
 * looks up eight child views by id, including the hour and minute WheelPicker widgets. Only when
 * every lookup succeeds does bind pass the views and the LinearLayout root to the private
 * constructor. Callers then read the views through public final fields and show the tree through
 * getRoot.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bellevik.live.R;

public final class DialogCourseStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWheelview;

  @NonNull
  public final TextView tvCourseOk;

  @NonNull
  public final TextView tvStartCancel;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewCalendar;

  @NonNull
  public final WheelPicker wheelHour;

  @NonNull
  public final WheelPicker wheelMinute;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The fields are final and are not reassigned afterwards.
   */
  private DialogCourseStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWheelview, @NonNull TextView tvCourseOk,
      @NonNull TextView tvStartCancel, @NonNull TextView tvSubjectTitle, @NonNull View view2,
      @NonNull View viewCalendar, @NonNull WheelPicker wheelHour, @NonNull WheelPicker wheelMinute) {
    this.rootView = rootView;
    this.llWheelview = llWheelview;
    this.tvCourseOk = tvCourseOk;
    this.tvStartCancel = tvStartCancel;
    this.tvSubjectTitle = tvSubjectTitle;
    this.view2 = view2;
    this.viewCalendar = viewCalendar;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build layout
    // params from. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and bind
    // receives the root rather than parent. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_course_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // missing view. For example, a layout lacking tv_start_cancel leaves id at
    // R.id.tv_start_cancel.
    missingId: {
      id = R.id.ll_wheelview;
      LinearLayout llWheelview = rootView.findViewById(id);
      if (llWheelview == null) {
        break missingId;
      }

      id = R.id.tv_course_ok;
      TextView tvCourseOk = rootView.findViewById(id);
      if (tvCourseOk == null) {
        break missingId;
      }

      id = R.id.tv_start_cancel;
      TextView tvStartCancel = rootView.findViewById(id);
      if (tvStartCancel == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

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

      id = R.id.wheel_hour;
      WheelPicker wheelHour = rootView.findViewById(id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      WheelPicker wheelMinute = rootView.findViewById(id);
      if (wheelMinute == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogCourseStartBinding((LinearLayout) rootView, llWheelview, tvCourseOk,
          tvStartCancel, tvSubjectTitle, view2, viewCalendar, wheelHour, wheelMinute);
    }
    // getResourceName gives the full name, such as com.bellevik.live:id/tv_course_ok, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
