/*
 * Binds the item_course_manage_list layout: a title and time text view, a text view button, a
 * divider View, and an arrow image inside a FrameLayout, all under a ConstraintLayout root. The
 * inflate overloads create the tree and pass it to bind. bind checks the six children in order and
 * builds the binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * that names the first missing ID.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseManageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRight;

  /**
   * Typed as a plain View, so any view class with the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Both this FrameLayout and rightArrow are separate required lookups; nesting one inside the
   * other does not exempt either from the check.
   */
  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Parameter order is btnRight, line, rightArrow, rightContainer, time, title, which is the same
   * as the lookup order and the call at the end of bind.
   */
  private ItemCourseManageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRight, @NonNull View line, @NonNull ImageView rightArrow,
      @NonNull FrameLayout rightContainer, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.line = line;
    this.rightArrow = rightArrow;
    this.rightContainer = rightContainer;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseManageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attaching happens below, only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_course_manage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseManageListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups follow the order of the field declarations; the first null result ends the block
    // with id still set to that ID.
    missingId: {
      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_container;
      FrameLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, which runs only after all six
      // children are found.
      return new ItemCourseManageListBinding((ConstraintLayout) rootView, btnRight, line,
          rightArrow, rightContainer, time, title);
    }
    // For example, if btn_right and line are found but right_arrow is not, the message names
    // right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
