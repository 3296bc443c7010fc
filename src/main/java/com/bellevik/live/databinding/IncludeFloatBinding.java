/*
 * Wraps the views of the include_float layout so callers can reach them without repeated lookups.
 * Either inflate overload builds the tree from that layout and passes its root to bind. A view
 * tree the caller already holds can also go straight to bind. bind finds five child views by ID,
 * stores them with the root in final fields, and fails if the root is not a ConstraintLayout or
 * any ID is absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.CustomCircleProgressBar;

public final class IncludeFloatBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot. It is typed as
   * ConstraintLayout because bind casts the supplied view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCircleProgressBar animProgressbar;

  @NonNull
  public final ImageView ivFloatCoin;

  @NonNull
  public final ImageView ivLiveGold;

  @NonNull
  public final TextView tvGoldTip;

  @NonNull
  public final TextView tvProgressTimes;

  private IncludeFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCircleProgressBar animProgressbar, @NonNull ImageView ivFloatCoin,
      @NonNull ImageView ivLiveGold, @NonNull TextView tvGoldTip,
      @NonNull TextView tvProgressTimes) {
    this.rootView = rootView;
    this.animProgressbar = animProgressbar;
    this.ivFloatCoin = ivFloatCoin;
    this.ivLiveGold = ivLiveGold;
    this.tvGoldTip = tvGoldTip;
    this.tvProgressTimes = tvProgressTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to resolve its layout
    // parameters against and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. The parent serves only to build the root's layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.include_float, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFloatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching. A break out of this block therefore leaves
    // id naming the first missing view, checked in field order.
    missingId: {
      id = R.id.anim_progressbar;
      CustomCircleProgressBar animProgressbar = rootView.findViewById(id);
      if (animProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_float_coin;
      ImageView ivFloatCoin = rootView.findViewById(id);
      if (ivFloatCoin == null) {
        break missingId;
      }

      id = R.id.iv_live_gold;
      ImageView ivLiveGold = rootView.findViewById(id);
      if (ivLiveGold == null) {
        break missingId;
      }

      id = R.id.tv_gold_tip;
      TextView tvGoldTip = rootView.findViewById(id);
      if (tvGoldTip == null) {
        break missingId;
      }

      id = R.id.tv_progress_times;
      TextView tvProgressTimes = rootView.findViewById(id);
      if (tvProgressTimes == null) {
        break missingId;
      }

      return new IncludeFloatBinding((ConstraintLayout) rootView, animProgressbar, ivFloatCoin,
          ivLiveGold, tvGoldTip, tvProgressTimes);
    }
    // Reached only through a break. For example, if iv_live_gold is absent, id still holds
    // R.id.iv_live_gold and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
