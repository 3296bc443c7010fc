/*
 * Binds the item_course_selection_child layout, pairing its ConstraintLayout root with an
 * ImageView, a TextView and a RoundTextView looked up by ID. Both inflate overloads end in bind,
 * so construction always goes through the same null checks. The private constructor only stores
 * the references it is given.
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
import com.bellevik.live.widget.RoundTextView;

public final class ItemCourseSelectionChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Declared with the project's RoundTextView type. The view with ID tv_new_course must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvNewCourse;

  private ItemCourseSelectionChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRight, @NonNull TextView tvCategoryName,
      @NonNull RoundTextView tvNewCourse) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvCategoryName = tvCategoryName;
    this.tvNewCourse = tvNewCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSelectionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSelectionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_selection_child, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSelectionChildBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // Lookups run in the order ivRight, tvCategoryName, tvNewCourse. Only the first missing ID is
    // reported, even if later ones are also absent.
    missingId: {
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        id = R.id.iv_right;
        break missingId;
      }

      TextView tvCategoryName = rootView.findViewById(R.id.tv_category_name);
      if (tvCategoryName == null) {
        id = R.id.tv_category_name;
        break missingId;
      }

      RoundTextView tvNewCourse = rootView.findViewById(R.id.tv_new_course);
      if (tvNewCourse == null) {
        id = R.id.tv_new_course;
        break missingId;
      }

      return new ItemCourseSelectionChildBinding((ConstraintLayout) rootView, ivRight,
          tvCategoryName, tvNewCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
