/*
 * Binds dialog_live_follow: two ImageViews, a RoundTextView and two TextViews under a LinearLayout
 * root. bind looks them up in field order and either builds the binding or throws a
 * NullPointerException naming the first missing id. Both inflate overloads create the root
 * detached and then call bind, attaching to the parent only when asked.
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
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class DialogLiveFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFollowDelete;

  @NonNull
  public final ImageView ivUserPic;

  /**
   * RoundTextView is the app's own widget; the view with id rtv_button must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView rtvButton;

  @NonNull
  public final TextView tvFollowSign;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so a binding only exists once bind has confirmed all five children.
   */
  private DialogLiveFollowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFollowDelete, @NonNull ImageView ivUserPic,
      @NonNull RoundTextView rtvButton, @NonNull TextView tvFollowSign, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFollowDelete = ivFollowDelete;
    this.ivUserPic = ivUserPic;
    this.rtvButton = rtvButton;
    this.tvFollowSign = tvFollowSign;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFollowBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // Checked in order iv_followDelete, iv_user_pic, rtv_button, tv_followSign, tv_name. With
    // iv_user_pic and tv_name both missing, the message names iv_user_pic.
    missingId: {
      id = R.id.iv_followDelete;
      ImageView ivFollowDelete = rootView.findViewById(id);
      if (ivFollowDelete == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      ImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.rtv_button;
      RoundTextView rtvButton = rootView.findViewById(id);
      if (rtvButton == null) {
        break missingId;
      }

      id = R.id.tv_followSign;
      TextView tvFollowSign = rootView.findViewById(id);
      if (tvFollowSign == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new DialogLiveFollowBinding((LinearLayout) rootView, ivFollowDelete, ivUserPic,
          rtvButton, tvFollowSign, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
