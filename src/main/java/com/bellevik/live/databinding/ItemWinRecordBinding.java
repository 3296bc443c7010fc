/*
 * Binds the item_win_record layout: a ConstraintLayout root with a NewRoundImageView and four
 * TextViews. The inflate overloads end in bind, which looks up the five children in declaration
 * order. bind stops at the first one absent and throws with its resource name, so a returned
 * binding has every field set.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemWinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as NewRoundImageView, so bind's lookup returns that type directly. A view of another
   * type under this id would fail at the assignment with a ClassCastException.
   */
  @NonNull
  public final NewRoundImageView ivRecordAvatar;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvWinName;

  private ItemWinRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivRecordAvatar, @NonNull TextView tvPrize,
      @NonNull TextView tvPrizeName, @NonNull TextView tvStudentId, @NonNull TextView tvWinName) {
    this.rootView = rootView;
    this.ivRecordAvatar = ivRecordAvatar;
    this.tvPrize = tvPrize;
    this.tvPrizeName = tvPrizeName;
    this.tvStudentId = tvStudentId;
    this.tvWinName = tvWinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, reaches bind. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_win_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWinRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_record_avatar;
      // If iv_record_avatar is missing, the block is left right here with id already set to
      // R.id.iv_record_avatar, and none of the later views is looked up.
      NewRoundImageView ivRecordAvatar = rootView.findViewById(R.id.iv_record_avatar);
      if (ivRecordAvatar == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = rootView.findViewById(R.id.tv_prize);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_prize_name;
      TextView tvPrizeName = rootView.findViewById(R.id.tv_prize_name);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = rootView.findViewById(R.id.tv_student_id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_win_name;
      TextView tvWinName = rootView.findViewById(R.id.tv_win_name);
      if (tvWinName == null) {
        break missingId;
      }

      return new ItemWinRecordBinding((ConstraintLayout) rootView, ivRecordAvatar, tvPrize,
          tvPrizeName, tvStudentId, tvWinName);
    }
    // Turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
