/*
 * Types the views of the item_live_reward_product layout: a ConstraintLayout root with a Flow
 * helper, an ImageView and two TextViews. inflate loads the layout and delegates to bind. bind
 * walks the ids in field order and either returns a binding with every field set or throws on the
 * first id it cannot find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemLiveRewardProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper, but it is a View found by id like the others, so bind
   * requires it just as strictly.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  private ItemLiveRewardProductBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ImageView ivGiftIcon, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRewardProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRewardProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view as the item's own root.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_live_reward_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRewardProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Flow flow = rootView.findViewById(R.id.flow);
      if (flow == null) {
        id = R.id.flow;
        break missingId;
      }

      ImageView ivGiftIcon = rootView.findViewById(R.id.iv_gift_icon);
      if (ivGiftIcon == null) {
        id = R.id.iv_gift_icon;
        break missingId;
      }

      TextView tvGiftName = rootView.findViewById(R.id.tv_gift_name);
      if (tvGiftName == null) {
        id = R.id.tv_gift_name;
        break missingId;
      }

      TextView tvGiftPrice = rootView.findViewById(R.id.tv_gift_price);
      if (tvGiftPrice == null) {
        id = R.id.tv_gift_price;
        break missingId;
      }

      return new ItemLiveRewardProductBinding((ConstraintLayout) rootView, flow, ivGiftIcon,
          tvGiftName, tvGiftPrice);
    }
    // For example, if flow and iv_gift_icon exist but tv_gift_name does not, id is
    // R.id.tv_gift_name and the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
