/*
 * Binding for activity_screen_live that exposes only its root ConstraintLayout and no child views.
 * inflate builds the root from the layout, and bind checks it for null and casts it, so any other
 * root type fails with ClassCastException.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityScreenLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityScreenLiveBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenLiveBinding bind(@NonNull View rootView) {
    // No child lookup exists to fail on a null root, so this check supplies the
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityScreenLiveBinding((ConstraintLayout) rootView);
  }
}
