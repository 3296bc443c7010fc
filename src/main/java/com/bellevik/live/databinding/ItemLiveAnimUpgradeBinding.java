/*
 * Maps the item_live_anim_upgrade layout, a ConstraintLayout root with one ImageView and one
 * TextView, onto typed fields. Both inflate overloads funnel into bind. bind either returns a
 * binding with both views set or throws, naming the first missing id.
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

public final class ItemLiveAnimUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvContent;

  private ItemLiveAnimUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLevel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAnimUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAnimUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns the new root and
    // bind never receives the parent. The root is added by hand instead, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_live_anim_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAnimUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if iv_level is found but tv_content is not, id becomes R.id.tv_content and the
    // message names that entry.
    missingId: {
      ImageView ivLevel = rootView.findViewById(R.id.iv_level);
      if (ivLevel == null) {
        id = R.id.iv_level;
        break missingId;
      }

      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      return new ItemLiveAnimUpgradeBinding((ConstraintLayout) rootView, ivLevel, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
