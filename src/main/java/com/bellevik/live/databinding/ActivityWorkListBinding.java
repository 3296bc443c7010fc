/*
 * Wraps activity_work_list, whose LinearLayout root holds a FrameLayout with id lay_container,
 * exposed as layContainer. Inflating always ends in bind, which checks that child and builds the
 * binding; getRoot returns the LinearLayout that bind was given.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layContainer;

  private ActivityWorkListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layContainer) {
    this.rootView = rootView;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_list, parent, false);
    // Attaching happens here by hand, after inflating detached. The binding therefore always wraps
    // the inflated layout, and addView(View) appends it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.lay_container;
      @Nullable
      FrameLayout layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      // Reached only when lay_container was found; the cast still needs a LinearLayout root, or it
      // throws ClassCastException.
      return new ActivityWorkListBinding((LinearLayout) rootView, layContainer);
    }
    // Reached only through the break, so id still holds the failed lookup. getResourceName turns
    // it into package:type/entry form ending in id/lay_container, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
