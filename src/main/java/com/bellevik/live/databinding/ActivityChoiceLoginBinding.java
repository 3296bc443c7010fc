/*
 * Binds the choice-login layout, giving typed access to its images, the agreement row, the SMS and
 * WeChat login controls and the privacy and service text views. Callers get an instance through
 * either inflate overload, both of which hand the inflated root to bind, or by calling bind on a
 * view they inflated themselves. bind checks ten required ids in declaration order and builds the
 * object only when all of them resolve. The first missing id aborts with a NullPointerException
 * naming it, so every field is non-null once construction succeeds.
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
import com.bellevik.live.widget.RoundTextView;

public final class ActivityChoiceLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView ivBottomImage;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCourseBg;

  @NonNull
  public final LinearLayout lineAgreement;

  /**
   * Typed as the app's RoundTextView, so the layout element with id login_sms must be a
   * RoundTextView or a subclass of it.
   */
  @NonNull
  public final RoundTextView loginSms;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  private ActivityChoiceLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView header,
      @NonNull ImageView ivBottomImage, @NonNull ImageView ivCheck, @NonNull ImageView ivCourseBg,
      @NonNull LinearLayout lineAgreement, @NonNull RoundTextView loginSms,
      @NonNull ImageView loginWechat, @NonNull TextView tvOtherLogin, @NonNull TextView tvPrivacy,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.header = header;
    this.ivBottomImage = ivBottomImage;
    this.ivCheck = ivCheck;
    this.ivCourseBg = ivCourseBg;
    this.lineAgreement = lineAgreement;
    this.loginSms = loginSms;
    this.loginWechat = loginWechat;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root instead of the parent; the
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_choice_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and leaving id
    // set to the id that came back null.
    missingId: {
      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_bottom_image;
      ImageView ivBottomImage = rootView.findViewById(id);
      if (ivBottomImage == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_course_bg;
      ImageView ivCourseBg = rootView.findViewById(id);
      if (ivCourseBg == null) {
        break missingId;
      }

      id = R.id.line_agreement;
      LinearLayout lineAgreement = rootView.findViewById(id);
      if (lineAgreement == null) {
        break missingId;
      }

      id = R.id.login_sms;
      // The generic findViewById result is cast to RoundTextView at this assignment, so a
      // different view type under this id fails with ClassCastException instead of taking the
      // missing-id path.
      RoundTextView loginSms = rootView.findViewById(id);
      if (loginSms == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      ImageView loginWechat = rootView.findViewById(id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityChoiceLoginBinding((ConstraintLayout) rootView, header, ivBottomImage,
          ivCheck, ivCourseBg, lineAgreement, loginSms, loginWechat, tvOtherLogin, tvPrivacy,
          tvService);
    }
    // id still holds the last id tried, which is the one that was missing; a layout that has
    // header and iv_bottom_image but lacks iv_check reports iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
