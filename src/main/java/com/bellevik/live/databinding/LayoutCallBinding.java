/*
 * Wraps the layout_call layout, whose root is a lone ImageView. inflate creates it and delegates
 * to bind, which rejects null, casts the view and stores it as the root that getRoot returns.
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

public final class LayoutCallBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutCallBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through addView, after inflation with attachToRoot false. A null parent
   * with attachToParent true throws there.
   */
  @NonNull
  public static LayoutCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallBinding bind(@NonNull View rootView) {
    // A null view raises a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not an ImageView.
    return new LayoutCallBinding((ImageView) rootView);
  }
}
