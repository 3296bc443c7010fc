/*
 * Wraps the layer_home_course layout, whose root is a single ImageView with no children to look
 * up. inflate passes the inflated view to bind, which casts it and stores it as the root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayerHomeCourseBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayerHomeCourseBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerHomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayerHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_home_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerHomeCourseBinding bind(@NonNull View rootView) {
    // Passing a null view gives a NullPointerException with the message "rootView" rather than a
    // failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an ImageView.
    return new LayerHomeCourseBinding((ImageView) rootView);
  }
}
