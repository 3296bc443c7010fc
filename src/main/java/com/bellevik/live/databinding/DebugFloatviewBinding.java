/*
 * Wraps the debug_floatview layout, which exposes no child views: the binding holds only its
 * FrameLayout root, handed out by getRoot.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DebugFloatviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DebugFloatviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugFloatviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugFloatviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the root is inflated detached and added to the parent only on
    // request. That step then requires a non-null parent.
    View root = inflater.inflate(R.layout.debug_floatview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugFloatviewBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this null check is the only validation. A root that is not a
    // FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DebugFloatviewBinding((FrameLayout) rootView);
  }
}
