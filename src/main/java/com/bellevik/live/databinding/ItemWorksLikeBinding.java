/*
 * Binds the item_works_like layout: inflate creates the layout and hands its root to bind. bind
 * finds five required children by ID and wraps them together with the ConstraintLayout root. The
 * lookups run in a fixed order and stop at the first missing view, whose resource name goes into
 * the NullPointerException that is thrown.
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

public final class ItemWorksLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewRoundImageView ivLikePic;

  @NonNull
  public final ImageView ivUserDesignation;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvLikeName;

  @NonNull
  public final TextView tvLikeTime;

  private ItemWorksLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivLikePic, @NonNull ImageView ivUserDesignation,
      @NonNull View line, @NonNull TextView tvLikeName, @NonNull TextView tvLikeTime) {
    this.rootView = rootView;
    this.ivLikePic = ivLikePic;
    this.ivUserDesignation = ivUserDesignation;
    this.line = line;
    this.tvLikeName = tvLikeName;
    this.tvLikeTime = tvLikeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root has no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemWorksLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. The view is added by addView
   * afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemWorksLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_works_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksLikeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each search, so after a break it names the first absent view. For example,
    // if line is missing, the exception reports line and tv_like_name is never looked up.
    missingId: {
      id = R.id.iv_like_pic;
      NewRoundImageView ivLikePic = rootView.findViewById(id);
      if (ivLikePic == null) {
        break missingId;
      }

      id = R.id.iv_user_designation;
      ImageView ivUserDesignation = rootView.findViewById(id);
      if (ivUserDesignation == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_like_name;
      TextView tvLikeName = rootView.findViewById(id);
      if (tvLikeName == null) {
        break missingId;
      }

      id = R.id.tv_like_time;
      TextView tvLikeTime = rootView.findViewById(id);
      if (tvLikeTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemWorksLikeBinding((ConstraintLayout) rootView, ivLikePic, ivUserDesignation,
          line, tvLikeName, tvLikeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
