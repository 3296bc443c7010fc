/*
 * Wraps the layout_anchor_live_shopping layout, whose root is a single ImageView, so there are no
 * child lookups. Both inflate forms pass their inflated view to bind, which checks it for null,
 * casts it and keeps it as the binding's root.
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

public final class LayoutAnchorLiveShoppingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutAnchorLiveShoppingBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the view detached.
   */
  @NonNull
  public static LayoutAnchorLiveShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params. addView needs it to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static LayoutAnchorLiveShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_anchor_live_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorLiveShoppingBinding bind(@NonNull View rootView) {
    // A null argument fails with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be an ImageView, or the cast throws ClassCastException.
    return new LayoutAnchorLiveShoppingBinding((ImageView) rootView);
  }
}
