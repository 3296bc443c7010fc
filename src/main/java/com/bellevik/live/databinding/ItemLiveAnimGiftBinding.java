/*
 * Gives typed access to the six views of the item_live_anim_gift layout under a ConstraintLayout
 * root: an avatar, a gift icon, a LinearLayout and three TextViews. inflate loads the layout and
 * hands the root to bind, which resolves each child by id. Callers that already hold a root call
 * bind directly. A binding is returned only when all six views exist; otherwise bind throws.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemLiveAnimGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final LinearLayout layGift;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemLiveAnimGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivGiftIcon, @NonNull LinearLayout layGift, @NonNull TextView tvGiftDesc,
      @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGiftIcon = ivGiftIcon;
    this.layGift = layGift;
    this.tvGiftDesc = tvGiftDesc;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAnimGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAnimGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the call returns the layout's own root and not
    // the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_live_anim_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAnimGiftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. A null lookup stores its id and breaks to the throw
    // below, so the views after it are not searched.
    missingId: {
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      ImageView ivGiftIcon = rootView.findViewById(R.id.iv_gift_icon);
      if (ivGiftIcon == null) {
        id = R.id.iv_gift_icon;
        break missingId;
      }

      LinearLayout layGift = rootView.findViewById(R.id.lay_gift);
      if (layGift == null) {
        id = R.id.lay_gift;
        break missingId;
      }

      TextView tvGiftDesc = rootView.findViewById(R.id.tv_gift_desc);
      if (tvGiftDesc == null) {
        id = R.id.tv_gift_desc;
        break missingId;
      }

      // The tv_name id comes from a library's R class, not this module's. The layout must use that
      // shared id for the lookup to succeed.
      TextView tvName = rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
      if (tvName == null) {
        id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
        break missingId;
      }

      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type passed to
      // bind fails here with ClassCastException.
      return new ItemLiveAnimGiftBinding((ConstraintLayout) rootView, ivAvatar, ivGiftIcon,
          layGift, tvGiftDesc, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
