/*
 * Wraps the lay_live_share_list layout, whose root is a LinearLayout holding one required text
 * view. The inflate overloads funnel into bind, which checks for that view by ID before building
 * the binding.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayLiveShareListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type, and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShareCount;

  private LayLiveShareListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached.
   */
  @NonNull
  public static LayLiveShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLiveShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_live_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLiveShareListBinding bind(@NonNull View rootView) {
    // A single lookup, so no labeled block is used. The ID is turned into a name only if the view
    // is missing.
    TextView tvShareCount = rootView.findViewById(R.id.tv_share_count);
    if (tvShareCount == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_share_count);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException results here if the root is not a LinearLayout.
    return new LayLiveShareListBinding((LinearLayout) rootView, tvShareCount);
  }
}
