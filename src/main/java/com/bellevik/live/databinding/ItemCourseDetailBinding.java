/*
 * Binds the item_course_detail layout: a level image, a round avatar image and two text views
 * under a ConstraintLayout root. The inflate overloads create the tree and hand it to bind. bind
 * finds the four children in order and either returns a binding holding them or throws a
 * NullPointerException that names the first missing ID.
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
import com.bellevik.live.widget.RoundImageView;

public final class ItemCourseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Declared as the custom RoundImageView class, so the layout element with this ID must be that
   * class or a subclass of it.
   */
  @NonNull
  public final RoundImageView ivLiveAvatar;

  @NonNull
  public final TextView tvLiveNickname;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this constructor, and it does so after every reference has been checked for
   * null, which is what backs the NonNull annotations.
   */
  private ItemCourseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLevel,
      @NonNull RoundImageView ivLiveAvatar, @NonNull TextView tvLiveNickname,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.ivLiveAvatar = ivLiveAvatar;
    this.tvLiveNickname = tvLiveNickname;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params; attaching is left
    // to the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order: iv_level first and tv_price last.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_live_avatar;
      RoundImageView ivLiveAvatar = rootView.findViewById(id);
      if (ivLiveAvatar == null) {
        break missingId;
      }

      id = R.id.tv_live_nickname;
      TextView tvLiveNickname = rootView.findViewById(id);
      if (tvLiveNickname == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast follows the four successful lookups; a root that is not a ConstraintLayout fails
      // here instead.
      return new ItemCourseDetailBinding((ConstraintLayout) rootView, ivLevel, ivLiveAvatar,
          tvLiveNickname, tvPrice);
    }
    // For example, if iv_level is found but iv_live_avatar is not, id still holds
    // R.id.iv_live_avatar, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
