/*
 * Gives typed access to the teacher-class layout, whose only bound view is an included title bar.
 * bind finds the view with ID title and throws with that ID's name if it is absent. Otherwise it
 * wraps the view with TitleBarBinding.bind before building the holder.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityTeacherClassBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Nested binding returned by TitleBarBinding.bind, not the raw included View.
   */
  public final TitleBarBinding title;

  private ActivityTeacherClassBinding(ConstraintLayout rootView, TitleBarBinding title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTeacherClassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTeacherClassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teacher_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTeacherClassBinding bind(View rootView) {
    // With only one lookup, id can only be R.id.title when the block is left by break.
    int id;
    missingId: {
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new ActivityTeacherClassBinding((ConstraintLayout) rootView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
