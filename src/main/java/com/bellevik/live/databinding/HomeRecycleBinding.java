/*
 * Binds the views of the home_recycle layout to typed, non-null fields. inflate builds the layout
 * and hands its root to bind. bind resolves twelve child IDs in a fixed order, stops at the first
 * one it cannot find and throws NullPointerException naming it. If all are found, the private
 * constructor stores them together with the root. Nothing is cached or mutable; each bind call
 * produces a separate set of references for the root it is given.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class HomeRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's RoundImageView, so the view under iv_pic must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTopCast;

  @NonNull
  public final RelativeLayout layImage;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final ImageView rivHeadPortrait;

  @NonNull
  public final TextView tvCateTitle;

  @NonNull
  public final TextView tvCode;

  /**
   * Declared as an ImageView, so bind expects an ImageView under tv_forward.
   */
  @NonNull
  public final ImageView tvForward;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopHot;

  /**
   * Reached only from bind's final return, after every argument has been checked for null.
   */
  private HomeRecycleBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivPic,
      @NonNull ImageView ivTop, @NonNull ImageView ivTopCast, @NonNull RelativeLayout layImage,
      @NonNull LinearLayout llTopContainer, @NonNull ImageView rivHeadPortrait,
      @NonNull TextView tvCateTitle, @NonNull TextView tvCode, @NonNull ImageView tvForward,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTopHot) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivTop = ivTop;
    this.ivTopCast = ivTopCast;
    this.layImage = layImage;
    this.llTopContainer = llTopContainer;
    this.rivHeadPortrait = rivHeadPortrait;
    this.tvCateTitle = tvCateTitle;
    this.tvCode = tvCode;
    this.tvForward = tvForward;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTopHot = tvTopHot;
  }

  /**
   * Returns the root given to bind, which is the view to add to a container when inflate did not
   * attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout_ attributes get no matching
   * LayoutParams.
   */
  @NonNull
  public static HomeRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because inflate with attachToRoot set to true returns the
    // parent rather than the new root. The parent is passed only so the root receives LayoutParams
    // of the parent's type.
    View root = inflater.inflate(R.layout.home_recycle, parent, false);
    // A true flag with a null parent throws NullPointerException at addView. The parent is
    // required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecycleBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path can report which view was absent.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // Each lookup searches the root's subtree. A null result jumps past the constructor call to
      // the throw below.
      RoundImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_top_cast;
      ImageView ivTopCast = rootView.findViewById(R.id.iv_top_cast);
      if (ivTopCast == null) {
        break missingId;
      }

      id = R.id.lay_image;
      RelativeLayout layImage = rootView.findViewById(R.id.lay_image);
      if (layImage == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = rootView.findViewById(R.id.ll_top_container);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.riv_head_portrait;
      ImageView rivHeadPortrait = rootView.findViewById(R.id.riv_head_portrait);
      if (rivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.tv_cate_title;
      TextView tvCateTitle = rootView.findViewById(R.id.tv_cate_title);
      if (tvCateTitle == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      ImageView tvForward = rootView.findViewById(R.id.tv_forward);
      if (tvForward == null) {
        break missingId;
      }

      // Both tv_name and tv_time are taken from another package's R class rather than the app's
      // own. The views in this layout must carry those ID values.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = com.tencent.qcloud.tim.uikit.R.id.tv_time;
      TextView tvTime = rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top_hot;
      TextView tvTopHot = rootView.findViewById(R.id.tv_top_hot);
      if (tvTopHot == null) {
        break missingId;
      }

      // Runs only when none of the twelve lookups returned null. Casting the root to
      // ConstraintLayout means any other root class fails here with ClassCastException.
      return new HomeRecycleBinding((ConstraintLayout) rootView, ivPic, ivTop, ivTopCast, layImage,
          llTopContainer, rivHeadPortrait, tvCateTitle, tvCode, tvForward, tvName, tvTime,
          tvTopHot);
    }
    // The error path reports only the first absent view. For example, if tv_forward is missing,
    // eight lookups succeed, the ninth breaks with id equal to R.id.tv_forward, and that resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
