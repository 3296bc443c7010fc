/*
 * Binds the dialog_audience_web_view layout, whose root is a LinearLayout holding one required
 * FrameLayout. The inflate overloads end in bind, which throws if web_container cannot be found
 * under the root, so webContainer is never null on a returned instance.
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

public final class DialogAudienceWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webContainer;

  private DialogAudienceWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudienceWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.dialog_audience_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.web_container;
      FrameLayout webContainer = rootView.findViewById(R.id.web_container);
      if (webContainer == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the passed root is not a LinearLayout.
      return new DialogAudienceWebViewBinding((LinearLayout) rootView, webContainer);
    }
    // Only one id is checked here, so the message can only name web_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
