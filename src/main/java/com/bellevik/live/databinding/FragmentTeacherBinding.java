/*
 * Binds fragment_teacher: a LinearLayout root holding an XRecyclerView with id rlc_teacher.
 * inflate produces the root and calls bind. bind either wraps the list view or throws a
 * NullPointerException naming the missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class FragmentTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null for any binding bind returns.
   */
  @NonNull
  public final XRecyclerView rlcTeacher;

  private FragmentTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView rlcTeacher) {
    this.rootView = rootView;
    this.rlcTeacher = rlcTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the fragment's root. When attachToParent is true
    // the parent is added to afterwards in this method.
    View root = inflater.inflate(R.layout.fragment_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.rlc_teacher;
      // The view under rlc_teacher must be an XRecyclerView or subclass; the generic findViewById
      // assignment throws ClassCastException otherwise.
      XRecyclerView rlcTeacher = rootView.findViewById(id);
      if (rlcTeacher == null) {
        break missingId;
      }

      return new FragmentTeacherBinding((LinearLayout) rootView, rlcTeacher);
    }
    // Reached only after the break. getResourceName formats the id as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
