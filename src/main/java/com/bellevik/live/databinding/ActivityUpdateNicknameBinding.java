/*
 * Gives typed access to the nickname-edit layout: an EditText and two text views. bind looks up
 * et_nickname, tv_nickname_save and tv_nickname_tip in that order and leaves the labeled block at
 * the first null, so the throw can name that ID. With all three present, it wraps them together
 * with the LinearLayout root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityUpdateNicknameBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Stored with its EditText type, so editing calls on it need no cast.
   */
  public final EditText etNickname;

  public final TextView tvNicknameSave;

  public final TextView tvNicknameTip;

  private ActivityUpdateNicknameBinding(LinearLayout rootView, EditText etNickname,
      TextView tvNicknameSave, TextView tvNicknameTip) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.tvNicknameSave = tvNicknameSave;
    this.tvNicknameTip = tvNicknameTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUpdateNicknameBinding inflate(LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityUpdateNicknameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUpdateNicknameBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_save;
      TextView tvNicknameSave = rootView.findViewById(id);
      if (tvNicknameSave == null) {
        break missingId;
      }

      id = R.id.tv_nickname_tip;
      TextView tvNicknameTip = rootView.findViewById(id);
      if (tvNicknameTip == null) {
        break missingId;
      }

      return new ActivityUpdateNicknameBinding((LinearLayout) rootView, etNickname, tvNicknameSave,
          tvNicknameTip);
    }
    // id still holds whichever of the three IDs failed; for example, if only tv_nickname_tip is
    // absent, the first two checks pass and the message names tv_nickname_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
