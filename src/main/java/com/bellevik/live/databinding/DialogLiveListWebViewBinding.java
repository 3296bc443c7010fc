/*
 * Binds the dialog_live_list_web_view layout, whose root is a LinearLayout and whose one bound
 * child is a FrameLayout named web_container. inflate builds the layout and delegates to bind,
 * which finds that container or throws naming its id.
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

public final class DialogLiveListWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webContainer;

  private DialogLiveListWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, so callers get that type and not a ConstraintLayout as in the
    // sibling bindings.
    return rootView;
  }

  @NonNull
  public static DialogLiveListWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveListWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_list_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveListWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.web_container;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; another root type throws a
      // ClassCastException.
      return new DialogLiveListWebViewBinding((LinearLayout) rootView, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
