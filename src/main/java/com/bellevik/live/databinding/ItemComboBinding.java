/*
 * Gives typed access to the views of the item_combo layout so callers do not have to look them up
 * one by one. Both inflate overloads build the view tree and pass it to bind. bind finds the four
 * required children in a fixed order and creates the binding only when all of them are present.
 * bind also works on a tree that was inflated elsewhere, as long as its root is a
 * ConstraintLayout.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemComboBinding implements ViewBinding {
  /**
   * The top of the inflated tree, which getRoot returns; the children stored in the public fields
   * all sit beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView tvCombo;

  @NonNull
  public final TextView tvDiscountTips;

  @NonNull
  public final TextView tvOriginPrice;

  private ItemComboBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull TextView tvCombo, @NonNull TextView tvDiscountTips, @NonNull TextView tvOriginPrice) {
    this.rootView = rootView;
    this.flow = flow;
    this.tvCombo = tvCombo;
    this.tvDiscountTips = tvDiscountTips;
    this.tvOriginPrice = tvOriginPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so it can still shape the root's
   * layout params. The root is then added by hand, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComboBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and reaches the exception with id still set to the lookup that
    // failed, so only the first missing view is named.
    missingId: {
      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tv_combo;
      TextView tvCombo = rootView.findViewById(id);
      if (tvCombo == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips;
      TextView tvDiscountTips = rootView.findViewById(id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemComboBinding((ConstraintLayout) rootView, flow, tvCombo, tvDiscountTips,
          tvOriginPrice);
    }
    // getResourceName gives the qualified form package:id/entry, so a missing tv_discount_tips is
    // reported by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
