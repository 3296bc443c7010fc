/*
 * Binds the item_course_level layout: a CheckBox, a text view and a plain View inside a
 * ConstraintLayout. inflate creates the tree, and bind finds the three children in order. bind
 * returns a binding only when all three exist; otherwise it throws and names the first ID it could
 * not find.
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

public final class ItemCourseLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCourse;

  @NonNull
  public final TextView tvCourseName;

  /**
   * A plain View reference, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemCourseLevelBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCourse,
      @NonNull TextView tvCourseName, @NonNull View view) {
    this.rootView = rootView;
    this.cbCourse = cbCourse;
    this.tvCourseName = tvCourseName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the branch below does that, and only when asked.
    View root = inflater.inflate(R.layout.item_course_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break here leaves id set to the failed lookup; the return is reached only when all three
    // views exist.
    missingId: {
      id = R.id.cb_course;
      CheckBox cbCourse = rootView.findViewById(id);
      if (cbCourse == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casting the root last means that missing children are reported before a root of the wrong
      // type is.
      return new ItemCourseLevelBinding((ConstraintLayout) rootView, cbCourse, tvCourseName, view);
    }
    // A missing tv_course_name, for example, is reported by its full resource name because id was
    // set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
