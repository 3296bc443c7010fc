/*
 * Gives typed access to the update-info layout: a RoundImageView, two LinearLayouts found as
 * ll_update_avatar and ll_update_name, and the nickname text view. The inflate overloads load the
 * layout and call bind. bind resolves the four IDs in order and throws with the name of the first
 * missing one; otherwise it returns the holder rooted at a LinearLayout.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class ActivityUpdateInfoBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final RoundImageView ivUpdateAvatar;

  public final LinearLayout llUpdateAvatar;

  public final LinearLayout llUpdateName;

  public final TextView tvNickName;

  private ActivityUpdateInfoBinding(LinearLayout rootView, RoundImageView ivUpdateAvatar,
      LinearLayout llUpdateAvatar, LinearLayout llUpdateName, TextView tvNickName) {
    this.rootView = rootView;
    this.ivUpdateAvatar = ivUpdateAvatar;
    this.llUpdateAvatar = llUpdateAvatar;
    this.llUpdateName = llUpdateName;
    this.tvNickName = tvNickName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUpdateInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUpdateInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind; attaching,
    // if asked for, is the explicit addView.
    View root = inflater.inflate(R.layout.activity_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUpdateInfoBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_update_avatar;
      // findViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException at this assignment rather than yielding null.
      RoundImageView ivUpdateAvatar = rootView.findViewById(id);
      if (ivUpdateAvatar == null) {
        break missingId;
      }

      id = R.id.ll_update_avatar;
      LinearLayout llUpdateAvatar = rootView.findViewById(id);
      if (llUpdateAvatar == null) {
        break missingId;
      }

      id = R.id.ll_update_name;
      LinearLayout llUpdateName = rootView.findViewById(id);
      if (llUpdateName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ActivityUpdateInfoBinding((LinearLayout) rootView, ivUpdateAvatar, llUpdateAvatar,
          llUpdateName, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
