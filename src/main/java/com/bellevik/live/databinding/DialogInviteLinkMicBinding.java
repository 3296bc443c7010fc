/*
 * Binds the dialog_invite_link_mic layout to seven typed fields: a round avatar image, a close
 * image, a divider, accept and reject texts, a status text and a title. inflate produces the
 * ConstraintLayout tree, and bind resolves each id in a fixed order. bind throws
 * NullPointerException with the resource name of the first absent view. The constructor is
 * private, so every binding a caller holds has all seven views present.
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

public final class DialogInviteLinkMicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the app's NewRoundImageView type, so the iv_avatar element must be that widget or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvLinkMicStatus;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTitle;

  private DialogInviteLinkMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivAvatar, @NonNull ImageView ivClose, @NonNull View line,
      @NonNull TextView tvAccept, @NonNull TextView tvLinkMicStatus, @NonNull TextView tvReject,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.line = line;
    this.tvAccept = tvAccept;
    this.tvLinkMicStatus = tvLinkMicStatus;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteLinkMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards lets parent shape the root's layout
    // params while bind still receives the root rather than parent.
    View root = inflater.inflate(R.layout.dialog_invite_link_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteLinkMicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run from the avatar first to the title last. For example, a layout missing both
    // tv_accept and tv_reject reports only tv_accept.
    missingId: {
      id = R.id.iv_avatar;
      NewRoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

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

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_link_mic_status;
      TextView tvLinkMicStatus = rootView.findViewById(id);
      if (tvLinkMicStatus == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all seven views were found; the root cast assumes a ConstraintLayout top
      // element.
      return new DialogInviteLinkMicBinding((ConstraintLayout) rootView, ivAvatar, ivClose, line,
          tvAccept, tvLinkMicStatus, tvReject, tvTitle);
    }
    // id still holds the value set just before the failing break, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
