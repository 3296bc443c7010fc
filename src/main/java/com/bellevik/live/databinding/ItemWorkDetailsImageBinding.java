/*
 * Binds the work-details image layout, a FrameLayout root holding one nine-grid layout, and
 * exposes that grid as a typed field.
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
import com.bellevik.live.widget.ninegrid.HSNineGridLayout;

public final class ItemWorkDetailsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its concrete type is the custom nine-grid class, so callers use its own methods without
   * casting.
   */
  @NonNull
  public final HSNineGridLayout layNineGrid;

  private ItemWorkDetailsImageBinding(@NonNull FrameLayout rootView,
      @NonNull HSNineGridLayout layNineGrid) {
    this.rootView = rootView;
    this.layNineGrid = layNineGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the parent only shapes the root's layout params,
    // and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.item_work_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkDetailsImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_nine_grid;
      // The lookup searches the whole subtree under the root; a view with this id of another class
      // throws ClassCastException on assignment rather than reaching the null check.
      HSNineGridLayout layNineGrid = rootView.findViewById(id);
      if (layNineGrid == null) {
        break missingId;
      }

      return new ItemWorkDetailsImageBinding((FrameLayout) rootView, layNineGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
