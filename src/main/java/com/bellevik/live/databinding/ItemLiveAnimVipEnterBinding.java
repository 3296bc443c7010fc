/*
 * Binds the item_live_anim_vip_enter layout, a ConstraintLayout root holding an ImageView and a
 * TextView with the same ids the upgrade item uses. inflate produces the root and passes it to
 * bind, which returns only once both children are found.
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

public final class ItemLiveAnimVipEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvContent;

  private ItemLiveAnimVipEnterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLevel,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAnimVipEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAnimVipEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout root rather than the parent, and
    // bind must receive that root. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_live_anim_vip_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAnimVipEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivLevel = rootView.findViewById(R.id.iv_level);
      if (ivLevel == null) {
        id = R.id.iv_level;
        break missingId;
      }

      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      return new ItemLiveAnimVipEnterBinding((ConstraintLayout) rootView, ivLevel, tvContent);
    }
    // This line is reached only after a break, so id always holds the missing view's id. The name
    // lookup turns it into a readable entry for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
