/*
 * Wraps the tab_lable layout, whose root view is itself a TextView, so bind needs no child lookups
 * and the root and tvLabele refer to the same object.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class TabLableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabele;

  private TabLableBinding(@NonNull TextView rootView, @NonNull TextView tvLabele) {
    this.rootView = rootView;
    this.tvLabele = tvLabele;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLableBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure path besides the casts; a
    // null root throws with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root itself, cast to TextView, so a root of any other type throws
    // ClassCastException here.
    TextView tvLabele = (TextView) rootView;

    return new TabLableBinding((TextView) rootView, tvLabele);
  }
}
