/*
 * Binds the item_course_select layout: a ConstraintLayout root with a CheckBox, two TextViews and
 * a plain View. inflate builds the tree from the layout resource and forwards it to bind. bind
 * finds each child by ID and packages the children with the root into one holder whose fields are
 * final.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCourse;

  @NonNull
  public final TextView tvCourseLevel;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Declared as plain View; the binding requires only that a view with ID view exists, not any
   * particular widget type.
   */
  @NonNull
  public final View view;

  private ItemCourseSelectBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCourse,
      @NonNull TextView tvCourseLevel, @NonNull TextView tvCourseName, @NonNull View view) {
    this.rootView = rootView;
    this.cbCourse = cbCourse;
    this.tvCourseLevel = tvCourseLevel;
    this.tvCourseName = tvCourseName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root. Its layout_width and
    // layout_height attributes therefore take effect only once some container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSelectBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // findViewById searches rootView and its descendants. The first null result sets id and jumps
    // past the return to the throw.
    missingId: {
      CheckBox cbCourse = rootView.findViewById(R.id.cb_course);
      if (cbCourse == null) {
        id = R.id.cb_course;
        break missingId;
      }

      TextView tvCourseLevel = rootView.findViewById(R.id.tv_course_level);
      if (tvCourseLevel == null) {
        id = R.id.tv_course_level;
        break missingId;
      }

      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        id = R.id.tv_course_name;
        break missingId;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      return new ItemCourseSelectBinding((ConstraintLayout) rootView, cbCourse, tvCourseLevel,
          tvCourseName, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
