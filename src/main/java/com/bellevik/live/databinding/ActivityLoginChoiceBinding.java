/*
 * Binds the activity_login_choice layout: an agreement row, two login ImageViews, a logo image,
 * two slogan texts, and privacy and service text views, all under a ConstraintLayout root. inflate
 * builds the tree and hands it to bind, which checks all eight children in declaration order. bind
 * either returns one object holding them all or throws an exception naming the first absent id, so
 * no field is null in a returned binding.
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

public final class ActivityLoginChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lineAgreement;

  @NonNull
  public final ImageView loginSms;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView sloganBig;

  @NonNull
  public final TextView sloganSmall;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  private ActivityLoginChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lineAgreement, @NonNull ImageView loginSms,
      @NonNull ImageView loginWechat, @NonNull ImageView logo, @NonNull TextView sloganBig,
      @NonNull TextView sloganSmall, @NonNull TextView tvPrivacy, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.lineAgreement = lineAgreement;
    this.loginSms = loginSms;
    this.loginWechat = loginWechat;
    this.logo = logo;
    this.sloganBig = sloganBig;
    this.sloganSmall = sloganSmall;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout params only. The optional addView
    // then attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is written before each lookup, so whichever check breaks out leaves the
    // matching id behind for the error.
    missingId: {
      id = R.id.line_agreement;
      LinearLayout lineAgreement = rootView.findViewById(id);
      if (lineAgreement == null) {
        break missingId;
      }

      id = R.id.login_sms;
      ImageView loginSms = rootView.findViewById(id);
      if (loginSms == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      ImageView loginWechat = rootView.findViewById(id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.slogan_big;
      TextView sloganBig = rootView.findViewById(id);
      if (sloganBig == null) {
        break missingId;
      }

      id = R.id.slogan_small;
      TextView sloganSmall = rootView.findViewById(id);
      if (sloganSmall == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point. The cast still requires the root to be a
      // ConstraintLayout.
      return new ActivityLoginChoiceBinding((ConstraintLayout) rootView, lineAgreement, loginSms,
          loginWechat, logo, sloganBig, sloganSmall, tvPrivacy, tvService);
    }
    // Reached only by a break. The message names the first missing child in declaration order,
    // even if later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
