/*
 * Wraps the dialog_link_mic_inverting layout, which holds an avatar, a divider, a function button,
 * a status line, a name and a title, in a binding with one final field per view. The two inflate
 * methods build the view tree and pass its root to bind; bind can also be called directly on an
 * existing root. bind fills the fields in order and throws a NullPointerException naming the first
 * id it cannot find, so a returned binding has every field set.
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

public final class DialogLinkMicInvertingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the project's NewRoundImageView type, so the iv_avatar element in the layout must be of
   * that class for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvFunButton;

  @NonNull
  public final TextView tvLinkMicStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private DialogLinkMicInvertingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivAvatar, @NonNull View line, @NonNull TextView tvFunButton,
      @NonNull TextView tvLinkMicStatus, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.tvFunButton = tvFunButton;
    this.tvLinkMicStatus = tvLinkMicStatus;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMicInvertingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicInvertingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root receives the parent's layout params;
    // the optional add follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_link_mic_inverting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicInvertingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is updated before each lookup, after a break it holds exactly the id whose view
    // came back null.
    missingId: {
      id = R.id.iv_avatar;
      NewRoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_fun_button;
      TextView tvFunButton = rootView.findViewById(id);
      if (tvFunButton == null) {
        break missingId;
      }

      id = R.id.tv_link_mic_status;
      TextView tvLinkMicStatus = rootView.findViewById(id);
      if (tvLinkMicStatus == null) {
        break missingId;
      }

      // The id constant comes from the com.tencent.qcloud.tim.uikit R class instead of this
      // module's R, so the layout's name view must carry that id for the lookup to succeed.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws a ClassCastException
      // here.
      return new DialogLinkMicInvertingBinding((ConstraintLayout) rootView, ivAvatar, line,
          tvFunButton, tvLinkMicStatus, tvName, tvTitle);
    }
    // Converts the numeric id to its package:id/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
