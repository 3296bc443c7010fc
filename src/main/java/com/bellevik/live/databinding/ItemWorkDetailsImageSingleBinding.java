/*
 * Binds the item_work_details_image_single layout, a ConstraintLayout root with one required
 * RoundImageView. Both inflate overloads route the created root through bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

/**
 * 单张图片
 */
public final class ItemWorkDetailsImageSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  private ItemWorkDetailsImageSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkDetailsImageSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkDetailsImageSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call and handled by the addView branch.
    View root = inflater.inflate(R.layout.item_work_details_image_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkDetailsImageSingleBinding bind(@NonNull View rootView) {
    // findViewById's result is assigned straight to RoundImageView, so a view with this id of an
    // unrelated class fails with ClassCastException instead of being returned.
    RoundImageView ivImage = rootView.findViewById(R.id.iv_image);
    // The missing iv_image is checked first, so the exception is thrown before any cast of the
    // root.
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast to ConstraintLayout is the last check; a different root type fails here.
    return new ItemWorkDetailsImageSingleBinding((ConstraintLayout) rootView, ivImage);
  }
}
