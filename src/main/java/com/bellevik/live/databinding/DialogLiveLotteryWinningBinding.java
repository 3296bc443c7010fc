/*
 * Gives typed, non-null handles to the seventeen views of the dialog_live_lottery_winning layout,
 * whose root is a ConstraintLayout. Callers can inflate the layout with one of the inflate
 * overloads, which pass the new root to bind. They can also call bind directly on a view tree they
 * already hold. bind finds every id in a fixed order and builds the object only when all of them
 * are present; otherwise it throws, naming the first id that was absent. After bind returns, the
 * final fields keep pointing into the same tree that getRoot returns.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class DialogLiveLotteryWinningBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as ViewBinding requires; it is the view passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Flow flowBtn;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFg;

  @NonNull
  public final NewRoundImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layMyLotteryInfo;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInputAddress;

  @NonNull
  public final TextView tvLotteryName;

  @NonNull
  public final TextView tvLotteryNumber;

  @NonNull
  public final TextView tvLotteryState;

  @NonNull
  public final TextView tvLotteryTime;

  @NonNull
  public final TextView tvUserLottery;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private DialogLiveLotteryWinningBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull Flow flowBtn, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivFg, @NonNull NewRoundImageView ivUserAvatar,
      @NonNull LinearLayout layMyLotteryInfo, @NonNull RecyclerView recycleView,
      @NonNull TextView tvConfirm, @NonNull TextView tvInputAddress, @NonNull TextView tvLotteryName,
      @NonNull TextView tvLotteryNumber, @NonNull TextView tvLotteryState,
      @NonNull TextView tvLotteryTime, @NonNull TextView tvUserLottery, @NonNull TextView tvUserName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flow = flow;
    this.flowBtn = flowBtn;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivFg = ivFg;
    this.ivUserAvatar = ivUserAvatar;
    this.layMyLotteryInfo = layMyLotteryInfo;
    this.recycleView = recycleView;
    this.tvConfirm = tvConfirm;
    this.tvInputAddress = tvInputAddress;
    this.tvLotteryName = tvLotteryName;
    this.tvLotteryNumber = tvLotteryNumber;
    this.tvLotteryState = tvLotteryState;
    this.tvLotteryTime = tvLotteryTime;
    this.tvUserLottery = tvUserLottery;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that need parent LayoutParams are
   * not applied; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static DialogLiveLotteryWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so that the root gets
    // LayoutParams from it. Attaching happens separately below, so the view handed to bind is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_live_lottery_winning, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryWinningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed, and
    // every later lookup is skipped. For example, if flow is found but flow_btn is not, id equals
    // R.id.flow_btn when control reaches the throw below.
    missingId: {
      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flow_btn;
      Flow flowBtn = rootView.findViewById(id);
      if (flowBtn == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fg;
      ImageView ivFg = rootView.findViewById(id);
      if (ivFg == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      NewRoundImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.lay_my_lottery_info;
      LinearLayout layMyLotteryInfo = rootView.findViewById(id);
      if (layMyLotteryInfo == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_address;
      TextView tvInputAddress = rootView.findViewById(id);
      if (tvInputAddress == null) {
        break missingId;
      }

      id = R.id.tv_lottery_name;
      TextView tvLotteryName = rootView.findViewById(id);
      if (tvLotteryName == null) {
        break missingId;
      }

      id = R.id.tv_lottery_number;
      TextView tvLotteryNumber = rootView.findViewById(id);
      if (tvLotteryNumber == null) {
        break missingId;
      }

      id = R.id.tv_lottery_state;
      TextView tvLotteryState = rootView.findViewById(id);
      if (tvLotteryState == null) {
        break missingId;
      }

      id = R.id.tv_lottery_time;
      TextView tvLotteryTime = rootView.findViewById(id);
      if (tvLotteryTime == null) {
        break missingId;
      }

      id = R.id.tv_user_lottery;
      TextView tvUserLottery = rootView.findViewById(id);
      if (tvUserLottery == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-view
      // exception.
      return new DialogLiveLotteryWinningBinding((ConstraintLayout) rootView, flow, flowBtn, ivBg,
          ivClose, ivFg, ivUserAvatar, layMyLotteryInfo, recycleView, tvConfirm, tvInputAddress,
          tvLotteryName, tvLotteryNumber, tvLotteryState, tvLotteryTime, tvUserLottery, tvUserName,
          viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. This local shares the label's name without a clash,
    // because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
