/*
 * Holds the medal-cell row's root layout together with its avatar, flag and name views, so a list
 * item looks each child up once and then reads the fields. The inflate overloads build the layout
 * and pass its root on to bind, and bind can also be handed a root inflated elsewhere. bind either
 * returns a holder with every field set or throws, and the private constructor is reached only
 * from bind, so no field is ever null.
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
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemUserHpMedalCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvName;

  private ItemUserHpMedalCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivAvatar, @NonNull ImageView ivFlag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHpMedalCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHpMedalCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it size the root with the parent's layout
    // params without attaching it; attachment happens below only when asked, and then parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.item_user_hp_medal_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHpMedalCellBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so when a lookup returns null and breaks out of this
    // block, id still holds that child's id for the error message after it.
    missingId: {
      id = R.id.iv_avatar;
      NewRoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      // Unlike the two ids above, this one comes from another module's R class, so bind succeeds
      // only if the name view in this layout carries that id.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUserHpMedalCellBinding((ConstraintLayout) rootView, ivAvatar, ivFlag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
