/*
 * Binds the dialog_gift_v2 layout: a ConstraintLayout holding a BannerView, two Flow helpers, a
 * close image, balance and upgrade-level rows, a Space and six text views. inflate builds the tree
 * and calls bind. bind checks fourteen ids in a fixed order and, only if every one resolves,
 * passes them with the root to the private constructor. Callers read the views through public
 * final fields, none of which can be null once the binding exists.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.BannerView;

public final class DialogGiftV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerGift;

  /**
   * Flow is a ConstraintLayout helper rather than a drawn widget. It still carries an id in the
   * layout and is found with findViewById like the other children.
   */
  @NonNull
  public final Flow flow;

  /**
   * A second Flow, distinct from flow; the two are told apart only by their ids.
   */
  @NonNull
  public final Flow flowBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layBalance;

  @NonNull
  public final LinearLayout layUpgradeLevel;

  /**
   * Space takes room in the layout without drawing anything, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDiscountTips;

  @NonNull
  public final TextView tvInfoTips;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvUpgradeLevelRule;

  @NonNull
  public final TextView tvUpgradeLevelTips;

  /**
   * Parameter order matches the argument order in bind. Swapping two parameters of the same type,
   * such as two TextViews, would compile yet bind the wrong views.
   */
  private DialogGiftV2Binding(@NonNull ConstraintLayout rootView, @NonNull BannerView bannerGift,
      @NonNull Flow flow, @NonNull Flow flowBottom, @NonNull ImageView ivClose,
      @NonNull LinearLayout layBalance, @NonNull LinearLayout layUpgradeLevel,
      @NonNull Space space, @NonNull TextView tvBalance, @NonNull TextView tvDiscountTips,
      @NonNull TextView tvInfoTips, @NonNull TextView tvRecharge, @NonNull TextView tvSendGift,
      @NonNull TextView tvUpgradeLevelRule, @NonNull TextView tvUpgradeLevelTips) {
    this.rootView = rootView;
    this.bannerGift = bannerGift;
    this.flow = flow;
    this.flowBottom = flowBottom;
    this.ivClose = ivClose;
    this.layBalance = layBalance;
    this.layUpgradeLevel = layUpgradeLevel;
    this.space = space;
    this.tvBalance = tvBalance;
    this.tvDiscountTips = tvDiscountTips;
    this.tvInfoTips = tvInfoTips;
    this.tvRecharge = tvRecharge;
    this.tvSendGift = tvSendGift;
    this.tvUpgradeLevelRule = tvUpgradeLevelRule;
    this.tvUpgradeLevelTips = tvUpgradeLevelTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params, but inflation never attaches directly, so bind gets the
    // root even when parent is non-null.
    View root = inflater.inflate(R.layout.dialog_gift_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out on the first null. For example, with banner_gift present and flow
    // absent, id is left at R.id.flow and the remaining twelve ids are not looked up.
    missingId: {
      id = R.id.banner_gift;
      BannerView bannerGift = rootView.findViewById(id);
      if (bannerGift == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flow_bottom;
      Flow flowBottom = rootView.findViewById(id);
      if (flowBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lay_balance;
      LinearLayout layBalance = rootView.findViewById(id);
      if (layBalance == null) {
        break missingId;
      }

      id = R.id.lay_upgrade_level;
      LinearLayout layUpgradeLevel = rootView.findViewById(id);
      if (layUpgradeLevel == null) {
        break missingId;
      }

      // The view with id space must be a Space instance, or the assignment throws
      // ClassCastException before the null check runs.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips;
      TextView tvDiscountTips = rootView.findViewById(id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.tv_info_tips;
      TextView tvInfoTips = rootView.findViewById(id);
      if (tvInfoTips == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = rootView.findViewById(id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_level_rule;
      TextView tvUpgradeLevelRule = rootView.findViewById(id);
      if (tvUpgradeLevelRule == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_level_tips;
      TextView tvUpgradeLevelTips = rootView.findViewById(id);
      if (tvUpgradeLevelTips == null) {
        break missingId;
      }

      // All fourteen children were found, so the root is cast to ConstraintLayout and the binding
      // built; a different top element type fails here.
      return new DialogGiftV2Binding((ConstraintLayout) rootView, bannerGift, flow, flowBottom,
          ivClose, layBalance, layUpgradeLevel, space, tvBalance, tvDiscountTips, tvInfoTips,
          tvRecharge, tvSendGift, tvUpgradeLevelRule, tvUpgradeLevelTips);
    }
    // Turns the leftover id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
