/*
 * Binds the dialog_post_lottery layout, whose root is a NestedScrollView, and exposes eighteen
 * child views as public final fields. Both inflate methods funnel into bind, and bind can also be
 * called on a root inflated elsewhere. bind checks the ids one by one in the order the fields are
 * declared; the first absent one ends the lookup and raises an exception naming that id. Either
 * every field is set or no instance exists. Because the fields are final and set only in the
 * private constructor, a binding always refers to the views it was built with.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class DialogPostLotteryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final LinearLayout layWinner;

  @NonNull
  public final TextView tvCongratulationTip;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLotteryHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenLotteryDelay;

  @NonNull
  public final TextView tvOpenLotteryTime;

  /**
   * Declared as RoundTextView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final RoundTextView tvStartLottery;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvTimeDelay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinNo;

  @NonNull
  public final TextView tvWinRound;

  @NonNull
  public final TextView tvWinUserName;

  @NonNull
  public final TextView tvWinnerBg;

  /**
   * Arguments arrive in the same order in which bind finds them. Most share the TextView type, so
   * swapping two of them would still compile and silently mix up the fields.
   */
  private DialogPostLotteryBinding(@NonNull NestedScrollView rootView, @NonNull EditText etInput,
      @NonNull NewRoundImageView ivAvatar, @NonNull LinearLayout layWinner,
      @NonNull TextView tvCongratulationTip, @NonNull TextView tvHint, @NonNull TextView tvInput,
      @NonNull TextView tvLotteryHistory, @NonNull TextView tvName,
      @NonNull TextView tvOpenLotteryDelay, @NonNull TextView tvOpenLotteryTime,
      @NonNull RoundTextView tvStartLottery, @NonNull TextView tvStudentId,
      @NonNull TextView tvTimeDelay, @NonNull TextView tvTitle, @NonNull TextView tvWinNo,
      @NonNull TextView tvWinRound, @NonNull TextView tvWinUserName,
      @NonNull TextView tvWinnerBg) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.layWinner = layWinner;
    this.tvCongratulationTip = tvCongratulationTip;
    this.tvHint = tvHint;
    this.tvInput = tvInput;
    this.tvLotteryHistory = tvLotteryHistory;
    this.tvName = tvName;
    this.tvOpenLotteryDelay = tvOpenLotteryDelay;
    this.tvOpenLotteryTime = tvOpenLotteryTime;
    this.tvStartLottery = tvStartLottery;
    this.tvStudentId = tvStudentId;
    this.tvTimeDelay = tvTimeDelay;
    this.tvTitle = tvTitle;
    this.tvWinNo = tvWinNo;
    this.tvWinRound = tvWinRound;
    this.tvWinUserName = tvWinUserName;
    this.tvWinnerBg = tvWinnerBg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens in the next
    // step, so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_post_lottery, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostLotteryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup. When the break fires, id then names the view that
      // failed rather than the one before it.
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NewRoundImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lay_winner;
      LinearLayout layWinner = rootView.findViewById(R.id.lay_winner);
      if (layWinner == null) {
        break missingId;
      }

      id = R.id.tv_congratulation_tip;
      TextView tvCongratulationTip = rootView.findViewById(R.id.tv_congratulation_tip);
      if (tvCongratulationTip == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = rootView.findViewById(R.id.tv_input);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_lottery_history;
      TextView tvLotteryHistory = rootView.findViewById(R.id.tv_lottery_history);
      if (tvLotteryHistory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_lottery_delay;
      TextView tvOpenLotteryDelay = rootView.findViewById(R.id.tv_open_lottery_delay);
      if (tvOpenLotteryDelay == null) {
        break missingId;
      }

      id = R.id.tv_open_lottery_time;
      TextView tvOpenLotteryTime = rootView.findViewById(R.id.tv_open_lottery_time);
      if (tvOpenLotteryTime == null) {
        break missingId;
      }

      id = R.id.tv_start_lottery;
      RoundTextView tvStartLottery = rootView.findViewById(R.id.tv_start_lottery);
      if (tvStartLottery == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = rootView.findViewById(R.id.tv_student_id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_time_delay;
      TextView tvTimeDelay = rootView.findViewById(R.id.tv_time_delay);
      if (tvTimeDelay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_win_no;
      TextView tvWinNo = rootView.findViewById(R.id.tv_win_no);
      if (tvWinNo == null) {
        break missingId;
      }

      id = R.id.tv_win_round;
      TextView tvWinRound = rootView.findViewById(R.id.tv_win_round);
      if (tvWinRound == null) {
        break missingId;
      }

      id = R.id.tv_win_user_name;
      TextView tvWinUserName = rootView.findViewById(R.id.tv_win_user_name);
      if (tvWinUserName == null) {
        break missingId;
      }

      id = R.id.tv_winner_bg;
      TextView tvWinnerBg = rootView.findViewById(R.id.tv_winner_bg);
      if (tvWinnerBg == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast still throws a
      // ClassCastException if the root is not a NestedScrollView, even though every child was
      // found.
      return new DialogPostLotteryBinding((NestedScrollView) rootView, etInput, ivAvatar, layWinner,
          tvCongratulationTip, tvHint, tvInput, tvLotteryHistory, tvName, tvOpenLotteryDelay,
          tvOpenLotteryTime, tvStartLottery, tvStudentId, tvTimeDelay, tvTitle, tvWinNo,
          tvWinRound, tvWinUserName, tvWinnerBg);
    }
    // Example: a root lacking only tv_time_delay passes the first twelve checks. id then holds
    // R.id.tv_time_delay when the break fires, and this line resolves that id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
