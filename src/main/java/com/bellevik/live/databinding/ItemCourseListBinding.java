/*
 * Binds the item_course_list layout, whose root is a LinearLayout, unlike the other item bindings,
 * which use a ConstraintLayout root. The two inflate overloads create the tree and hand it to
 * bind. bind makes ten lookups in order and builds the binding only if all succeed. Callers reach
 * the children through final public fields, including a Group, a nested LinearLayout and two
 * RoundTextView labels.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

/**
 * getRoot and the cast in bind both use LinearLayout, so the layout's top element must be a
 * LinearLayout for bind to succeed.
 */
public final class ItemCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group, so it must sit inside a ConstraintLayout somewhere within this
   * LinearLayout root for the layout to use it.
   */
  @NonNull
  public final Group groupCoursePrice;

  /**
   * A LinearLayout child, separate from the root, reached by its own ID.
   */
  @NonNull
  public final LinearLayout llAddView;

  @NonNull
  public final TextView tvCourseLevel;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final RoundTextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvEditCourse;

  @NonNull
  public final RoundTextView tvPayCourse;

  @NonNull
  public final TextView tvSubjectState;

  /**
   * The eleven arguments must follow the order used by the call at the end of bind.
   */
  private ItemCourseListBinding(@NonNull LinearLayout rootView, @NonNull Group groupCoursePrice,
      @NonNull LinearLayout llAddView, @NonNull TextView tvCourseLevel,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseNum,
      @NonNull RoundTextView tvCoursePrice, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvEditCourse, @NonNull RoundTextView tvPayCourse,
      @NonNull TextView tvSubjectState) {
    this.rootView = rootView;
    this.groupCoursePrice = groupCoursePrice;
    this.llAddView = llAddView;
    this.tvCourseLevel = tvCourseLevel;
    this.tvCourseName = tvCourseName;
    this.tvCourseNum = tvCourseNum;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseTitle = tvCourseTitle;
    this.tvEditCourse = tvEditCourse;
    this.tvPayCourse = tvPayCourse;
    this.tvSubjectState = tvSubjectState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Ten lookups run in field order, so when several views are absent only the earliest is named;
    // for example, if both tv_course_num and tv_subject_state are missing, the message names
    // tv_course_num.
    missingId: {
      id = R.id.group_course_price;
      Group groupCoursePrice = rootView.findViewById(id);
      if (groupCoursePrice == null) {
        break missingId;
      }

      id = R.id.ll_add_view;
      LinearLayout llAddView = rootView.findViewById(id);
      if (llAddView == null) {
        break missingId;
      }

      id = R.id.tv_course_level;
      TextView tvCourseLevel = rootView.findViewById(id);
      if (tvCourseLevel == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_num;
      TextView tvCourseNum = rootView.findViewById(id);
      if (tvCourseNum == null) {
        break missingId;
      }

      // RoundTextView is a custom widget class; the element in the layout with this ID must be of
      // that type, because the lookup result is assigned to it.
      id = R.id.tv_course_price;
      RoundTextView tvCoursePrice = rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_course;
      TextView tvEditCourse = rootView.findViewById(id);
      if (tvEditCourse == null) {
        break missingId;
      }

      id = R.id.tv_pay_course;
      RoundTextView tvPayCourse = rootView.findViewById(id);
      if (tvPayCourse == null) {
        break missingId;
      }

      id = R.id.tv_subject_state;
      TextView tvSubjectState = rootView.findViewById(id);
      if (tvSubjectState == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, and a ClassCastException would replace
      // the missing-view message if the root type were wrong.
      return new ItemCourseListBinding((LinearLayout) rootView, groupCoursePrice, llAddView,
          tvCourseLevel, tvCourseName, tvCourseNum, tvCoursePrice, tvCourseTitle, tvEditCourse,
          tvPayCourse, tvSubjectState);
    }
    // The message uses the qualified resource name, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
