/*
 * Binds the item_all_categories layout: a ConstraintLayout root holding a plain View, a
 * RoundImageView, two TextViews and a RoundTextView. bind finds each of them by ID. The inflate
 * overloads build the tree from the layout and delegate to bind. bind throws with the name of the
 * first ID it cannot find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;
import com.bellevik.live.widget.RoundTextView;

public final class ItemAllCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with ID divide satisfies the lookup.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final RoundTextView tvDesc;

  private ItemAllCategoriesBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull RoundImageView image, @NonNull TextView title, @NonNull TextView tvCourseNum,
      @NonNull RoundTextView tvDesc) {
    this.rootView = rootView;
    this.divide = divide;
    this.image = image;
    this.title = title;
    this.tvCourseNum = tvCourseNum;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. The parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_all_categories, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.image;
      RoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_course_num;
      TextView tvCourseNum = rootView.findViewById(id);
      if (tvCourseNum == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The ID must resolve to a RoundTextView here. A view of another class makes this assignment
      // throw ClassCastException rather than reach the null check.
      RoundTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemAllCategoriesBinding((ConstraintLayout) rootView, divide, image, title,
          tvCourseNum, tvDesc);
    }
    // For example, a layout lacking tv_course_num stops the block at that step. The message then
    // names R.id.tv_course_num, and tv_desc is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
