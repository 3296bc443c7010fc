/*
 * Holds direct references to the fifteen child views of the include_user_home_page_info layout,
 * plus its ConstraintLayout root. The inflate overloads create the tree from that layout and hand
 * its root to bind. bind looks up each child by ID in a fixed order and builds the binding only
 * when all fifteen are found. The children include two ConstraintLayout Flow helpers and a
 * NewRoundImageView. Each ID must therefore refer to a view of its field's declared type, or the
 * assignment from findViewById throws a ClassCastException.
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
import com.bellevik.live.widget.round.NewRoundImageView;

public final class IncludeUserHomePageInfoBinding implements ViewBinding {
  /**
   * Root passed to bind, returned by getRoot. It is a ConstraintLayout because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow helpers are looked up like ordinary views. The two Flow fields are checked first in bind,
   * so a layout lacking either fails before any other child is searched.
   */
  @NonNull
  public final Flow flowData;

  @NonNull
  public final Flow layOnLive;

  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChangeBackground;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvFollowMeNum;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseNum;

  /**
   * Private, so instances come only from bind, which has already rejected every null child before
   * calling it.
   */
  private IncludeUserHomePageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowData, @NonNull Flow layOnLive, @NonNull NewRoundImageView ivAvatar,
      @NonNull ImageView ivImage, @NonNull ImageView ivLiveStatus, @NonNull TextView tvAttention,
      @NonNull TextView tvAttentionNum, @NonNull TextView tvBack,
      @NonNull TextView tvChangeBackground, @NonNull TextView tvDesc,
      @NonNull TextView tvEditProfile, @NonNull TextView tvFollowMeNum,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvName, @NonNull TextView tvPraiseNum) {
    this.rootView = rootView;
    this.flowData = flowData;
    this.layOnLive = layOnLive;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivLiveStatus = ivLiveStatus;
    this.tvAttention = tvAttention;
    this.tvAttentionNum = tvAttentionNum;
    this.tvBack = tvBack;
    this.tvChangeBackground = tvChangeBackground;
    this.tvDesc = tvDesc;
    this.tvEditProfile = tvEditProfile;
    this.tvFollowMeNum = tvFollowMeNum;
    this.tvLiveStatus = tvLiveStatus;
    this.tvName = tvName;
    this.tvPraiseNum = tvPraiseNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserHomePageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserHomePageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent. Attaching
    // is handled separately below.
    View root = inflater.inflate(R.layout.include_user_home_page_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail at this call, so the two arguments must
      // agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserHomePageInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still set to
    // the ID that was just searched.
    missingId: {
      id = R.id.flow_data;
      Flow flowData = rootView.findViewById(id);
      if (flowData == null) {
        break missingId;
      }

      id = R.id.lay_on_live;
      Flow layOnLive = rootView.findViewById(id);
      if (layOnLive == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NewRoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_live_status;
      ImageView ivLiveStatus = rootView.findViewById(id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = rootView.findViewById(id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_change_background;
      TextView tvChangeBackground = rootView.findViewById(id);
      if (tvChangeBackground == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // findViewById searches only rootView and its descendants, so this tv_desc is taken from
      // this tree alone.
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_follow_me_num;
      TextView tvFollowMeNum = rootView.findViewById(id);
      if (tvFollowMeNum == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = rootView.findViewById(id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      // All fifteen children were found. The cast still requires the root itself to be a
      // ConstraintLayout.
      return new IncludeUserHomePageInfoBinding((ConstraintLayout) rootView, flowData,
          layOnLive, ivAvatar, ivImage, ivLiveStatus, tvAttention, tvAttentionNum, tvBack,
          tvChangeBackground, tvDesc, tvEditProfile, tvFollowMeNum, tvLiveStatus, tvName,
          tvPraiseNum);
    }
    // Example: when only tv_praise_num is missing, the fourteen earlier lookups succeed. id ends
    // as R.id.tv_praise_num, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
