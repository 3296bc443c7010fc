/*
 * Wraps the item_live_small_screen_msg layout, keeping its root ConstraintLayout and seven child
 * views (five ImageViews and two TextViews) in final fields so callers reach them without repeated
 * lookups. The inflate overloads build the view tree and hand its root to bind, which looks up
 * each child by id and either returns a filled instance or throws. The constructor is private, so
 * instances come only from bind, and every public field is set once and is non-null.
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

public final class ItemLiveSmallScreenMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUserName;

  private ItemLiveSmallScreenMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFlag, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRole, @NonNull ImageView ivTag, @NonNull TextView tvMessage,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFlag = ivFlag;
    this.ivLevel = ivLevel;
    this.ivRole = ivRole;
    this.ivTag = ivTag;
    this.tvMessage = tvMessage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSmallScreenMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSmallScreenMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and the
    // inflater never attaches. This way bind always receives the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.item_live_small_screen_msg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSmallScreenMsgBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = rootView.findViewById(id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type fails here with a ClassCastException.
      return new ItemLiveSmallScreenMsgBinding((ConstraintLayout) rootView, ivAvatar, ivFlag,
          ivLevel, ivRole, ivTag, tvMessage, tvUserName);
    }
    // Example: if the layout lacks iv_level, the avatar and flag lookups succeed and the break
    // leaves id at R.id.iv_level. The message then names that resource, and iv_role onward are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
