/*
 * Wraps the user-home-page layout, whose root is a FrameLayout. bind does no ID lookup: it rejects
 * a null root and uses that same root both as the value of getRoot and as the container field.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityUserHomePageBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * Same object as the root view, since bind passes the cast root for both constructor arguments.
   */
  public final FrameLayout container;

  private ActivityUserHomePageBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityUserHomePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserHomePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserHomePageBinding bind(View rootView) {
    // Without this check the cast would accept null and the binding would hold null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout frameLayout = (FrameLayout)rootView;

    return new ActivityUserHomePageBinding((FrameLayout) rootView, frameLayout);
  }
}
