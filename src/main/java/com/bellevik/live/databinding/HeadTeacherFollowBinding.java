/*
 * Gives typed, non-null references to the views of the head_teacher_follow layout. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each child by ID in a fixed
 * order and throws NullPointerException naming the first ID it cannot find. Only when every lookup
 * succeeds does it build an instance through the private constructor. The instance holds nothing
 * but final view references tied to that one root, so a new root needs a new bind call.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class HeadTeacherFollowBinding implements ViewBinding {
  /**
   * The root that bind received. getRoot returns it, and the child fields all come from its
   * subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintThank;

  @NonNull
  public final ConstraintLayout ivAction;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowTeacher;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvThankNum;

  @NonNull
  public final TextView tvThankTeacher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every reference has been checked for null. No
   * field is reassigned afterwards.
   */
  private HeadTeacherFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintThank, @NonNull ConstraintLayout ivAction,
      @NonNull ImageView ivUserPic, @NonNull TextView tvCourseNum, @NonNull TextView tvFollowNum,
      @NonNull TextView tvFollowTeacher, @NonNull TextView tvName,
      @NonNull TextView tvNoticeContent, @NonNull TextView tvThankNum,
      @NonNull TextView tvThankTeacher, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.constraintThank = constraintThank;
    this.ivAction = ivAction;
    this.ivUserPic = ivUserPic;
    this.tvCourseNum = tvCourseNum;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowTeacher = tvFollowTeacher;
    this.tvName = tvName;
    this.tvNoticeContent = tvNoticeContent;
    this.tvThankNum = tvThankNum;
    this.tvThankTeacher = tvThankTeacher;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns the same view that inflate created or that was handed to bind. A caller that inflated
   * without attaching adds this view to its container itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means nothing is attached, and the root gets no LayoutParams built
   * from its layout_ attributes.
   */
  @NonNull
  public static HeadTeacherFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadTeacherFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because the inflater would otherwise return the parent
    // instead of the inflated root. Passing parent still lets the inflater build matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.head_teacher_follow, parent, false);
    // parent is @Nullable, but when attachToParent is true, a null parent makes this addView call
    // throw NullPointerException. Callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadTeacherFollowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path below. The
    // block ends in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.constraint_thank;
      // findViewById searches rootView and its descendants. Its generic result is cast on
      // assignment, so a view with this ID but of another class raises ClassCastException instead
      // of the missing-view error.
      ConstraintLayout constraintThank = rootView.findViewById(R.id.constraint_thank);
      if (constraintThank == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ConstraintLayout ivAction = rootView.findViewById(R.id.ivAction);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      ImageView ivUserPic = rootView.findViewById(R.id.iv_user_pic);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.tv_course_num;
      TextView tvCourseNum = rootView.findViewById(R.id.tv_course_num);
      if (tvCourseNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = rootView.findViewById(R.id.tv_follow_num);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_teacher;
      TextView tvFollowTeacher = rootView.findViewById(R.id.tv_follow_teacher);
      if (tvFollowTeacher == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than com.bellevik.live.R. The layout's
      // name view must carry that same ID value for the lookup to succeed.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = rootView.findViewById(R.id.tv_notice_content);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_thank_num;
      TextView tvThankNum = rootView.findViewById(R.id.tv_thank_num);
      if (tvThankNum == null) {
        break missingId;
      }

      id = R.id.tv_thank_teacher;
      TextView tvThankTeacher = rootView.findViewById(R.id.tv_thank_teacher);
      if (tvThankTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root itself is cast to
      // ConstraintLayout, so binding a hierarchy whose root is another class throws
      // ClassCastException.
      return new HeadTeacherFollowBinding((ConstraintLayout) rootView, constraintThank, ivAction,
          ivUserPic, tvCourseNum, tvFollowNum, tvFollowTeacher, tvName, tvNoticeContent, tvThankNum,
          tvThankTeacher, tvTitle, view);
    }
    // Converts the numeric ID into its resource name for the message. Only the first missing ID is
    // reported. For example, if tv_thank_num is absent, the first eight lookups pass, id holds
    // R.id.tv_thank_num, and the exception names it even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
