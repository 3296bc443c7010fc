/*
 * Binds the drift-bottle layout, which exposes no child views: the binding only carries the
 * LinearLayout root. inflate builds it unattached and adds it to a parent if asked. bind
 * null-checks the root and wraps it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityDriftBottleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDriftBottleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriftBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriftBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drift_bottle, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriftBottleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected with its own
    // message instead of the missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root; any other view type throws ClassCastException.
    return new ActivityDriftBottleBinding((LinearLayout) rootView);
  }
}
