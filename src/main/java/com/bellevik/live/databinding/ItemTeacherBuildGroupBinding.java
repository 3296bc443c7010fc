/*
 * Binds the item_teacher_build_group layout: a ConstraintLayout root with two ImageViews, two
 * TextViews and a plain View, each one required. The inflate overloads inflate without attaching,
 * add the root to the parent on request, then call bind. bind looks each child up by id and
 * throws, naming the first one missing. Otherwise it returns a binding whose five fields are all
 * non-null.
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

public final class ItemTeacherBuildGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuildArrowRight;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final TextView tvBuildGroup;

  @NonNull
  public final TextView tvTeacherBuildGroupDesc;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewline;

  /**
   * Private; bind is the only caller and supplies each view after its null check.
   */
  private ItemTeacherBuildGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBuildArrowRight, @NonNull ImageView ivTeacher,
      @NonNull TextView tvBuildGroup, @NonNull TextView tvTeacherBuildGroupDesc,
      @NonNull View viewline) {
    this.rootView = rootView;
    this.ivBuildArrowRight = ivBuildArrowRight;
    this.ivTeacher = ivTeacher;
    this.tvBuildGroup = tvBuildGroup;
    this.tvTeacherBuildGroupDesc = tvTeacherBuildGroupDesc;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherBuildGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherBuildGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so its result is always the inflated root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_teacher_build_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherBuildGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so the break below reports the view that failed, not
      // the one before it.
      id = R.id.iv_build_arrow_right;
      ImageView ivBuildArrowRight = rootView.findViewById(R.id.iv_build_arrow_right);
      if (ivBuildArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_teacher;
      ImageView ivTeacher = rootView.findViewById(R.id.iv_teacher);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.tv_build_group;
      TextView tvBuildGroup = rootView.findViewById(R.id.tv_build_group);
      if (tvBuildGroup == null) {
        break missingId;
      }

      id = R.id.tv_teacher_build_group_desc;
      TextView tvTeacherBuildGroupDesc = rootView.findViewById(R.id.tv_teacher_build_group_desc);
      if (tvTeacherBuildGroupDesc == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = rootView.findViewById(R.id.viewline);
      if (viewline == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new ItemTeacherBuildGroupBinding((ConstraintLayout) rootView, ivBuildArrowRight,
          ivTeacher, tvBuildGroup, tvTeacherBuildGroupDesc, viewline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
