/*
 * Gives typed access to the wait-play layout: two LinearLayouts, an included title bar, five
 * course-detail text views and two action text views. The inflate overloads load the layout and
 * pass its root to bind. bind looks up ten IDs in declaration order, turns the title include into
 * a nested TitleBarBinding, and throws with the name of the first ID it cannot find. The resulting
 * holder keeps each view in a final field that is set once.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityWaitPlayBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final LinearLayout llInfo;

  public final LinearLayout llTitle;

  /**
   * Nested binding from TitleBarBinding.bind on the view with ID title, unlike the other fields,
   * which are the views themselves.
   */
  public final TitleBarBinding title;

  public final TextView tvCourseDetailDate;

  public final TextView tvCourseDetailFee;

  public final TextView tvCourseDetailKeepTime;

  public final TextView tvCourseDetailStartTime;

  public final TextView tvCourseDetailTitle;

  public final TextView tvGoLive;

  public final TextView tvShareCourse;

  private ActivityWaitPlayBinding(ConstraintLayout rootView, LinearLayout llInfo,
      LinearLayout llTitle, TitleBarBinding title, TextView tvCourseDetailDate,
      TextView tvCourseDetailFee, TextView tvCourseDetailKeepTime, TextView tvCourseDetailStartTime,
      TextView tvCourseDetailTitle, TextView tvGoLive, TextView tvShareCourse) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.llTitle = llTitle;
    this.title = title;
    this.tvCourseDetailDate = tvCourseDetailDate;
    this.tvCourseDetailFee = tvCourseDetailFee;
    this.tvCourseDetailKeepTime = tvCourseDetailKeepTime;
    this.tvCourseDetailStartTime = tvCourseDetailStartTime;
    this.tvCourseDetailTitle = tvCourseDetailTitle;
    this.tvGoLive = tvGoLive;
    this.tvShareCourse = tvShareCourse;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWaitPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWaitPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root for bind. The
    // addView call attaches it afterwards when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_wait_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWaitPlayBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title;
      // Typed as plain View because it is only passed on to TitleBarBinding.bind.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check and before the remaining lookups, so a missing text view
      // below is reported after the title include has already been bound.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.tv_course_detail_date;
      TextView tvCourseDetailDate = rootView.findViewById(id);
      if (tvCourseDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_fee;
      TextView tvCourseDetailFee = rootView.findViewById(id);
      if (tvCourseDetailFee == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_keep_time;
      TextView tvCourseDetailKeepTime = rootView.findViewById(id);
      if (tvCourseDetailKeepTime == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_start_time;
      TextView tvCourseDetailStartTime = rootView.findViewById(id);
      if (tvCourseDetailStartTime == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_title;
      TextView tvCourseDetailTitle = rootView.findViewById(id);
      if (tvCourseDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_live;
      TextView tvGoLive = rootView.findViewById(id);
      if (tvGoLive == null) {
        break missingId;
      }

      id = R.id.tv_share_course;
      TextView tvShareCourse = rootView.findViewById(id);
      if (tvShareCourse == null) {
        break missingId;
      }

      // Arguments follow the field order; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ActivityWaitPlayBinding((ConstraintLayout) rootView, llInfo, llTitle,
          binding_title, tvCourseDetailDate, tvCourseDetailFee, tvCourseDetailKeepTime,
          tvCourseDetailStartTime, tvCourseDetailTitle, tvGoLive, tvShareCourse);
    }
    // id is the last ID assigned before the break; for example, if tv_go_live is absent, the eight
    // checks before it have passed and the message names tv_go_live.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
