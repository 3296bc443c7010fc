/*
 * Gives typed, non-null handles to the ten views of the dialog_lottery_winning layout, whose root
 * is a ConstraintLayout; among them are a NestedScrollView and a RecyclerView. inflate builds the
 * tree detached and attaches it only on request, then passes it to bind. bind looks up each id in
 * field order and throws naming the first one it cannot find. The fields are final, so they stay
 * fixed once bind returns.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogLotteryWinningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A plain View, so the view under id line may be of any class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNextLottery;

  @NonNull
  public final TextView tvPrizeInfo;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvPrizeOpenTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private DialogLotteryWinningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View line, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recycleView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvNextLottery, @NonNull TextView tvPrizeInfo, @NonNull TextView tvPrizeName,
      @NonNull TextView tvPrizeOpenTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.llTop = llTop;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.tvNextLottery = tvNextLottery;
    this.tvPrizeInfo = tvPrizeInfo;
    this.tvPrizeName = tvPrizeName;
    this.tvPrizeOpenTime = tvPrizeOpenTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryWinningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutParams attributes on the root are not applied; pass a
    // parent to the other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout root and parent
    // supplies only LayoutParams.
    View root = inflater.inflate(R.layout.dialog_lottery_winning, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryWinningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed. For example, with ll_top absent, id stays
    // R.id.ll_top and recycle_view through tv_title are never searched.
    missingId: {
      // findViewById searches only the tree under rootView. Ids shared with other layouts, such as
      // iv_close, recycle_view and tv_title, therefore match only views of the tree passed in.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_next_lottery;
      TextView tvNextLottery = rootView.findViewById(id);
      if (tvNextLottery == null) {
        break missingId;
      }

      id = R.id.tv_prize_info;
      TextView tvPrizeInfo = rootView.findViewById(id);
      if (tvPrizeInfo == null) {
        break missingId;
      }

      id = R.id.tv_prize_name;
      TextView tvPrizeName = rootView.findViewById(id);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = R.id.tv_prize_open_time;
      TextView tvPrizeOpenTime = rootView.findViewById(id);
      if (tvPrizeOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all ten lookups succeed; a root of any other
      // class throws ClassCastException here.
      return new DialogLotteryWinningBinding((ConstraintLayout) rootView, ivClose, line, llTop,
          recycleView, scrollView, tvNextLottery, tvPrizeInfo, tvPrizeName, tvPrizeOpenTime,
          tvTitle);
    }
    // The message names just the first absent id, in the package:type/entry form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
