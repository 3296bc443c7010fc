/*
 * Typed holder for the view tree of the teacher-center layout: a ConstraintLayout root plus
 * sixteen children, among them four Flow helpers, three ImageText widgets and a RecyclerView. Both
 * inflate overloads build the tree and pass its root to bind. bind checks the children one by one
 * in a fixed order and returns the binding only when all sixteen are present. If one is missing it
 * throws NullPointerException naming the first missing ID. Every field is final and @NonNull, so
 * code that holds a binding can use any view without a null check.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.ImageText;

public final class ActivityTeacherCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that places the views it references; it is found and
   * required like any other child.
   */
  @NonNull
  public final Flow flowBottom;

  @NonNull
  public final Flow flowTeacher1;

  @NonNull
  public final Flow flowTeacherTool;

  @NonNull
  public final Flow flowTop;

  @NonNull
  public final ImageText getTeacher;

  @NonNull
  public final ImageView ivCenterAvatar;

  @NonNull
  public final ImageText recruitStudent;

  @NonNull
  public final RecyclerView recyclerCenter;

  @NonNull
  public final ImageText teacherCenter;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvCenterName;

  @NonNull
  public final TextView tvIncreaseNum;

  @NonNull
  public final TextView tvUsuallyTool;

  @NonNull
  public final View viewClick;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build a binding, and only after every view has been found.
   */
  private ActivityTeacherCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowBottom, @NonNull Flow flowTeacher1, @NonNull Flow flowTeacherTool,
      @NonNull Flow flowTop, @NonNull ImageText getTeacher, @NonNull ImageView ivCenterAvatar,
      @NonNull ImageText recruitStudent, @NonNull RecyclerView recyclerCenter,
      @NonNull ImageText teacherCenter, @NonNull View title, @NonNull TextView tvAttentionNum,
      @NonNull TextView tvCenterName, @NonNull TextView tvIncreaseNum,
      @NonNull TextView tvUsuallyTool, @NonNull View viewClick, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flowBottom = flowBottom;
    this.flowTeacher1 = flowTeacher1;
    this.flowTeacherTool = flowTeacherTool;
    this.flowTop = flowTop;
    this.getTeacher = getTeacher;
    this.ivCenterAvatar = ivCenterAvatar;
    this.recruitStudent = recruitStudent;
    this.recyclerCenter = recyclerCenter;
    this.teacherCenter = teacherCenter;
    this.title = title;
    this.tvAttentionNum = tvAttentionNum;
    this.tvCenterName = tvCenterName;
    this.tvIncreaseNum = tvIncreaseNum;
    this.tvUsuallyTool = tvUsuallyTool;
    this.viewClick = viewClick;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teacher_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block carries the ID of the first
    // absent view to the error message below.
    missingId: {
      id = R.id.flow_bottom;
      Flow flowBottom = rootView.findViewById(id);
      if (flowBottom == null) {
        break missingId;
      }

      // Views are checked in this order, so if several are missing only the first one in this
      // sequence is reported.
      id = R.id.flow_teacher_1;
      Flow flowTeacher1 = rootView.findViewById(id);
      if (flowTeacher1 == null) {
        break missingId;
      }

      id = R.id.flow_teacher_tool;
      Flow flowTeacherTool = rootView.findViewById(id);
      if (flowTeacherTool == null) {
        break missingId;
      }

      id = R.id.flow_top;
      Flow flowTop = rootView.findViewById(id);
      if (flowTop == null) {
        break missingId;
      }

      id = R.id.get_teacher;
      // findViewById is generic, so the result is cast to ImageText on assignment; a view with
      // this ID of another class throws ClassCastException rather than reaching the null check.
      ImageText getTeacher = rootView.findViewById(id);
      if (getTeacher == null) {
        break missingId;
      }

      id = R.id.iv_center_avatar;
      ImageView ivCenterAvatar = rootView.findViewById(id);
      if (ivCenterAvatar == null) {
        break missingId;
      }

      id = R.id.recruit_student;
      ImageText recruitStudent = rootView.findViewById(id);
      if (recruitStudent == null) {
        break missingId;
      }

      id = R.id.recycler_center;
      RecyclerView recyclerCenter = rootView.findViewById(id);
      if (recyclerCenter == null) {
        break missingId;
      }

      id = R.id.teacher_center;
      ImageText teacherCenter = rootView.findViewById(id);
      if (teacherCenter == null) {
        break missingId;
      }

      id = R.id.title;
      // Typed as plain View, so any view class carrying this ID satisfies the binding.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = rootView.findViewById(id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tv_center_name;
      TextView tvCenterName = rootView.findViewById(id);
      if (tvCenterName == null) {
        break missingId;
      }

      id = R.id.tv_increase_num;
      TextView tvIncreaseNum = rootView.findViewById(id);
      if (tvIncreaseNum == null) {
        break missingId;
      }

      id = R.id.tv_usually_tool;
      TextView tvUsuallyTool = rootView.findViewById(id);
      if (tvUsuallyTool == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several neighbours share a type
      // (four Flows, four TextViews), so a swap would still compile and wire the wrong view.
      return new ActivityTeacherCenterBinding((ConstraintLayout) rootView, flowBottom, flowTeacher1,
          flowTeacherTool, flowTop, getTeacher, ivCenterAvatar, recruitStudent, recyclerCenter,
          teacherCenter, title, tvAttentionNum, tvCenterName, tvIncreaseNum, tvUsuallyTool,
          viewClick, viewLine);
    }
    // Reached only through a break above; getResourceName turns the numeric ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
