/*
 * Binds the work-details empty layout, a ConstraintLayout root holding one tip text.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemWorkDetailsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyTip;

  private ItemWorkDetailsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflated root even when the root is not attached; with
    // attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_work_details_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkDetailsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the labeled block exits early only when tv_empty_tip is
    // absent, so that id is the one reported below.
    missingId: {
      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new ItemWorkDetailsEmptyBinding((ConstraintLayout) rootView, tvEmptyTip);
    }
    // The resource name, not the raw int, goes into the message, so a failure reads as
    // package:id/tv_empty_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
