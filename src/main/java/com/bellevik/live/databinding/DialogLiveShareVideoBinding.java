/*
 * Gives typed, non-null handles to the dialog_live_share_video layout: two Flow helpers, an
 * HSVideoView and a set of ImageView and TextView fields. container is not looked up. It is the
 * root itself, cast at the start of bind, so container and getRoot return one ConstraintLayout.
 * The other thirteen views are found by id in a fixed order, and bind throws naming the first one
 * that is absent. inflate builds the tree and passes it to bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.video.HSVideoView;

public final class DialogLiveShareVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An alias of rootView, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Flow flowShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatFc;

  @NonNull
  public final HSVideoView jzVideo;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSina;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatFc;

  private DialogLiveShareVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Flow flow, @NonNull Flow flowShare,
      @NonNull ImageView ivClose, @NonNull ImageView ivQq, @NonNull ImageView ivSina,
      @NonNull ImageView ivWechat, @NonNull ImageView ivWechatFc, @NonNull HSVideoView jzVideo,
      @NonNull TextView tvQq, @NonNull TextView tvSina, @NonNull TextView tvTitle,
      @NonNull TextView tvWechat, @NonNull TextView tvWechatFc) {
    this.rootView = rootView;
    this.container = container;
    this.flow = flow;
    this.flowShare = flowShare;
    this.ivClose = ivClose;
    this.ivQq = ivQq;
    this.ivSina = ivSina;
    this.ivWechat = ivWechat;
    this.ivWechatFc = ivWechatFc;
    this.jzVideo = jzVideo;
    this.tvQq = tvQq;
    this.tvSina = tvSina;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.tvWechatFc = tvWechatFc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the layout's own; parent is used
    // only for LayoutParams until the optional addView.
    View root = inflater.inflate(R.layout.dialog_live_share_video, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveShareVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs first, before any lookup and before id is assigned. A root that is not a
      // ConstraintLayout throws ClassCastException at once. No break can happen before id is set
      // below, so the throw always has an id to name.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.flow;
      // findViewById is generic, so a view found under this id but of another class makes the
      // assignment throw ClassCastException instead of breaking. The same holds for every lookup,
      // including the HSVideoView under jz_video.
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flow_share;
      Flow flowShare = rootView.findViewById(id);
      if (flowShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_sina;
      ImageView ivSina = rootView.findViewById(id);
      if (ivSina == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_fc;
      ImageView ivWechatFc = rootView.findViewById(id);
      if (ivWechatFc == null) {
        break missingId;
      }

      id = R.id.jz_video;
      HSVideoView jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_sina;
      TextView tvSina = rootView.findViewById(id);
      if (tvSina == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_fc;
      TextView tvWechatFc = rootView.findViewById(id);
      if (tvWechatFc == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same object, so container and rootView
      // are identical.
      return new DialogLiveShareVideoBinding((ConstraintLayout) rootView, container, flow,
          flowShare, ivClose, ivQq, ivSina, ivWechat, ivWechatFc, jzVideo, tvQq, tvSina, tvTitle,
          tvWechat, tvWechatFc);
    }
    // Names the first absent id in lookup order. For example, a layout without iv_sina reports
    // iv_sina, and iv_wechat onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
