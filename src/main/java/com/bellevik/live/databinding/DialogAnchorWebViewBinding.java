/*
 * Wraps the dialog_anchor_web_view layout and binds its close icon and web container by id under a
 * ConstraintLayout root. Both inflate overloads funnel into bind. bind checks iv_close, then
 * web_container, and either returns the holder or throws with the name of the first id that is
 * missing.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogAnchorWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout webContainer;

  private DialogAnchorWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument, with the separate addView below, keeps attachment optional. Calling with
    // attachToParent true and a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_anchor_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // Looked up first, so if both views are absent the exception names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // Both lookups have passed here. A root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      return new DialogAnchorWebViewBinding((ConstraintLayout) rootView, ivClose, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
