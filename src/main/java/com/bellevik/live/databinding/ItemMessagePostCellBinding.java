/*
 * Binds item_message_post_cell, the largest of these layouts. Under a root ConstraintLayout it
 * holds ten children: two Barriers, two RoundImageViews, an ImageView, a plain View and four
 * TextViews. inflate creates the view tree and hands the root to bind. bind resolves the ten ids
 * in a fixed order and stops at the first miss, throwing a NullPointerException that names it. The
 * constructor is private, so an instance exists only after every lookup has succeeded and all
 * fields are non-null.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class ItemMessagePostCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomBarrier and rightBarrier are ConstraintLayout helper views, found by id like ordinary
   * children.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final RoundImageView ivImage;

  /**
   * Same RoundImageView type as ivImage; the two differ only by their ids.
   */
  @NonNull
  public final RoundImageView ivPostMedia;

  @NonNull
  public final ImageView ivPostVideo;

  @NonNull
  public final View redPoint;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPostMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMessagePostCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull RoundImageView ivImage,
      @NonNull RoundImageView ivPostMedia, @NonNull ImageView ivPostVideo, @NonNull View redPoint,
      @NonNull Barrier rightBarrier, @NonNull TextView tvContent, @NonNull TextView tvPostMsg,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.ivImage = ivImage;
    this.ivPostMedia = ivPostMedia;
    this.ivPostVideo = ivPostVideo;
    this.redPoint = redPoint;
    this.rightBarrier = rightBarrier;
    this.tvContent = tvContent;
    this.tvPostMsg = tvPostMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagePostCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePostCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout param resolution only; the inflater is told not to attach, so root
    // is always the layout's own top element.
    View root = inflater.inflate(R.layout.item_message_post_cell, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagePostCellBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_post_media;
      RoundImageView ivPostMedia = rootView.findViewById(id);
      if (ivPostMedia == null) {
        break missingId;
      }

      id = R.id.iv_post_video;
      ImageView ivPostVideo = rootView.findViewById(id);
      if (ivPostVideo == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = rootView.findViewById(id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_post_msg;
      TextView tvPostMsg = rootView.findViewById(id);
      if (tvPostMsg == null) {
        break missingId;
      }

      // tv_time resolves through the uikit library's R class rather than com.bellevik.live.R.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. ivImage and ivPostMedia share
      // a type, as do the two barriers and the four TextViews, so a swap would still compile but
      // wire the wrong views. The cast requires a ConstraintLayout root.
      return new ItemMessagePostCellBinding((ConstraintLayout) rootView, bottomBarrier, ivImage,
          ivPostMedia, ivPostVideo, redPoint, rightBarrier, tvContent, tvPostMsg, tvTime, tvTitle);
    }
    // Example: if tv_post_msg is absent, the first seven lookups pass, id is left at
    // R.id.tv_post_msg, and tv_time and tv_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
