/*
 * Binds the dialog_live_lottery_v2 layout, exposing three image views and six text views, among
 * them a countdown, a join condition and a people count, as final typed fields. Both inflate
 * overloads create the view tree and pass its root to bind, which can also wrap a root inflated
 * elsewhere. bind looks up all nine ids in a fixed order, and the private constructor runs only
 * after every lookup returned a view. If any lookup fails, bind throws a NullPointerException with
 * the resource name of the first id that was missing.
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

public final class DialogLiveLotteryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvJoinCondition;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind once all nine views are found, so no field here is ever
   * null.
   */
  private DialogLiveLotteryV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivOperation,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvJoinCondition,
      @NonNull TextView tvName, @NonNull TextView tvPeopleNumber, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivOperation = ivOperation;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvJoinCondition = tvJoinCondition;
    this.tvName = tvName;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the root detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only uses parent for layout params; the add below
    // runs only when attachToParent is true, and then a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_live_lottery_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is stored before its lookup, so after a break id names the failed view; if tv_share
    // and tv_title were both missing, tv_share is reported because it comes first.
    missingId: {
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

      id = R.id.iv_operation;
      ImageView ivOperation = rootView.findViewById(id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.tv_count_down_timer;
      TextView tvCountDownTimer = rootView.findViewById(id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_join_condition;
      TextView tvJoinCondition = rootView.findViewById(id);
      if (tvJoinCondition == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from the com.tencent.qcloud.tim.uikit R class,
      // so the layout's name view must use that id.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_people_number;
      TextView tvPeopleNumber = rootView.findViewById(id);
      if (tvPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws a ClassCastException before any
      // binding is created.
      return new DialogLiveLotteryV2Binding((ConstraintLayout) rootView, ivBg, ivClose, ivOperation,
          tvCountDownTimer, tvJoinCondition, tvName, tvPeopleNumber, tvShare, tvTitle);
    }
    // Converts the failing int id into a package:id/entry name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
