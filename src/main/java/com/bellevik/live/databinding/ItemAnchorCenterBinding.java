/*
 * Binds the item_anchor_center layout: a ConstraintLayout root with two ImageViews and two
 * TextViews, each found by ID. inflate creates the tree and passes its root to bind. bind can also
 * wrap an existing tree, and it throws if the root type or any ID does not match.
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

public final class ItemAnchorCenterBinding implements ViewBinding {
  /**
   * Private root reference, exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvAnchorDesc;

  @NonNull
  public final TextView tvAnchorTitle;

  /**
   * Declared as ImageView, so the view with ID tv_arrow_right must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView tvArrowRight;

  private ItemAnchorCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvAnchorDesc, @NonNull TextView tvAnchorTitle,
      @NonNull ImageView tvArrowRight) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvAnchorDesc = tvAnchorDesc;
    this.tvAnchorTitle = tvAnchorTitle;
    this.tvArrowRight = tvArrowRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this root rather than the parent. Attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.item_anchor_center, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first missing one breaks out with its ID still in id.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_anchor_desc;
      TextView tvAnchorDesc = rootView.findViewById(id);
      if (tvAnchorDesc == null) {
        break missingId;
      }

      id = R.id.tv_anchor_title;
      TextView tvAnchorTitle = rootView.findViewById(id);
      if (tvAnchorTitle == null) {
        break missingId;
      }

      id = R.id.tv_arrow_right;
      ImageView tvArrowRight = rootView.findViewById(id);
      if (tvArrowRight == null) {
        break missingId;
      }

      return new ItemAnchorCenterBinding((ConstraintLayout) rootView, ivImg, tvAnchorDesc,
          tvAnchorTitle, tvArrowRight);
    }
    // Example: if tv_anchor_title is absent, ivImg and tvAnchorDesc were found, id is
    // R.id.tv_anchor_title, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
