/*
 * Collects the item_live_lottery_winning views, a ConstraintLayout root containing a
 * NewRoundImageView, a Space and two TextViews. Both inflate overloads end in bind, which can also
 * wrap a root inflated elsewhere. bind looks up the four children in field order and produces a
 * binding only when every lookup succeeds.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemLiveLotteryWinningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewRoundImageView ivUserAvatar;

  /**
   * The Space is required just like the visible views. Removing it from the layout makes bind
   * throw, even though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvUserLottery;

  @NonNull
  public final TextView tvUserName;

  private ItemLiveLotteryWinningBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivUserAvatar, @NonNull Space space,
      @NonNull TextView tvUserLottery, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.space = space;
    this.tvUserLottery = tvUserLottery;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLotteryWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLotteryWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so the returned view is this layout's root and
    // not the parent. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_lottery_winning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLotteryWinningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      NewRoundImageView ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
      if (ivUserAvatar == null) {
        id = R.id.iv_user_avatar;
        break missingId;
      }

      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        id = R.id.space;
        break missingId;
      }

      TextView tvUserLottery = rootView.findViewById(R.id.tv_user_lottery);
      if (tvUserLottery == null) {
        id = R.id.tv_user_lottery;
        break missingId;
      }

      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        id = R.id.tv_user_name;
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new ItemLiveLotteryWinningBinding((ConstraintLayout) rootView, ivUserAvatar, space,
          tvUserLottery, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
