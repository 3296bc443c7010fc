/*
 * Binds the item_common_subject layout, a ConstraintLayout that holds an image, two labels,
 * several text views, two Space views and a Flow helper. The inflate overloads create the tree and
 * pass it to bind. bind checks the children in a fixed order and builds the binding once all ten
 * lookups succeed. The root is exposed twice, as getRoot and as itemSubject, and both refer to the
 * same object.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;
import com.bellevik.live.widget.RoundTextView;

public final class ItemCommonSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  /**
   * The same object as rootView, exposed as a public field; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout itemSubject;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceApply;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvApplyNum;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final RoundTextView tvCourseLabel;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final RoundTextView tvImageLabel;

  /**
   * Takes twelve references in the order used by the call at the end of bind; changing this order
   * requires changing that call too.
   */
  private ItemCommonSubjectBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ConstraintLayout itemSubject, @NonNull RoundImageView ivImage,
      @NonNull Space space, @NonNull Space spaceApply, @NonNull TextView tvApply,
      @NonNull TextView tvApplyNum, @NonNull TextView tvCourseDesc,
      @NonNull RoundTextView tvCourseLabel, @NonNull TextView tvCourseName,
      @NonNull RoundTextView tvImageLabel) {
    this.rootView = rootView;
    this.flow = flow;
    this.itemSubject = itemSubject;
    this.ivImage = ivImage;
    this.space = space;
    this.spaceApply = spaceApply;
    this.tvApply = tvApply;
    this.tvApplyNum = tvApplyNum;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseLabel = tvCourseLabel;
    this.tvCourseName = tvCourseName;
    this.tvImageLabel = tvImageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach set to false even when attachToParent is true, so the view is added
    // exactly once, by the addView call below.
    View root = inflater.inflate(R.layout.item_common_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSubjectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      // This is not a lookup, so it needs no ID check. Because the cast runs right after the flow
      // lookup, a root of the wrong type throws ClassCastException before the remaining children
      // are searched.
      ConstraintLayout itemSubject = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      RoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The two Space views are still required: if either is missing, bind throws just as it would
      // for a visible child.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_apply;
      Space spaceApply = rootView.findViewById(id);
      if (spaceApply == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_apply_num;
      TextView tvApplyNum = rootView.findViewById(id);
      if (tvApplyNum == null) {
        break missingId;
      }

      id = R.id.tv_course_desc;
      TextView tvCourseDesc = rootView.findViewById(id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      // The fields typed RoundTextView must match the classes in the layout, because the result of
      // findViewById is assigned to that type.
      id = R.id.tv_course_label;
      RoundTextView tvCourseLabel = rootView.findViewById(id);
      if (tvCourseLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_image_label;
      RoundTextView tvImageLabel = rootView.findViewById(id);
      if (tvImageLabel == null) {
        break missingId;
      }

      // The root is cast a second time here, which gives the same object as itemSubject.
      return new ItemCommonSubjectBinding((ConstraintLayout) rootView, flow, itemSubject, ivImage,
          space, spaceApply, tvApply, tvApplyNum, tvCourseDesc, tvCourseLabel, tvCourseName,
          tvImageLabel);
    }
    // For example, if tv_apply_num is missing, every earlier lookup has succeeded and id still
    // holds R.id.tv_apply_num, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
