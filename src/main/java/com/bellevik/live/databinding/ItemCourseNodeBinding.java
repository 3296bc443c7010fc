/*
 * Wraps one inflated item_course_node layout: a ConstraintLayout root holding a single TextView
 * that is found by its ID. Both inflate overloads build the view tree and hand it to bind, which
 * looks up the child. As a result, every instance has been checked for that child before a caller
 * gets it.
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

public final class ItemCourseNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNode;

  private ItemCourseNodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNode) {
    this.rootView = rootView;
    this.tvNode = tvNode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseNodeBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      TextView tvNode = rootView.findViewById(R.id.tv_node);
      if (tvNode == null) {
        id = R.id.tv_node;
        break missingId;
      }

      return new ItemCourseNodeBinding((ConstraintLayout) rootView, tvNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
