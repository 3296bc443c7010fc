/*
 * Exposes the item_live_group layout, a ConstraintLayout root with a NewRoundImageView and three
 * TextViews. Calls pass through inflate to bind, or go straight to bind with an existing root.
 * bind finds each child by id, stops at the first one missing and throws with its resource name.
 * Otherwise it returns a binding with all four fields set.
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

public final class ItemLiveGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as NewRoundImageView, so the layout must declare that class for this id.
   * The generic findViewById result is cast on assignment and throws ClassCastException for any
   * other type.
   */
  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemLiveGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivAvatar, @NonNull TextView tvBtn, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      NewRoundImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      TextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        id = R.id.tv_btn;
        break missingId;
      }

      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      // tv_name is resolved through a library's R class, not this module's. The layout must use
      // that same id, or bind throws here.
      TextView tvName = rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
      if (tvName == null) {
        id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
        break missingId;
      }

      return new ItemLiveGroupBinding((ConstraintLayout) rootView, ivAvatar, tvBtn, tvDesc, tvName);
    }
    // For an id with no resource entry, getResourceName throws Resources.NotFoundException.
    // Normally it yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
