/*
 * Binds dialog_reward_thumb: an ImageView with id iv_background and a RoundTextView with id
 * rtv_pay under a ConstraintLayout root. bind checks the image first, then the button, and returns
 * a binding only when both exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class DialogRewardThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * The view with id rtv_pay must be the app's RoundTextView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundTextView rtvPay;

  private DialogRewardThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull RoundTextView rtvPay) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.rtvPay = rtvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_reward_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardThumbBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The order matters only for the message: if both views are missing, iv_background is named.
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rtv_pay;
      RoundTextView rtvPay = rootView.findViewById(id);
      if (rtvPay == null) {
        break missingId;
      }

      // The root is cast, never searched for, so its type must be ConstraintLayout.
      return new DialogRewardThumbBinding((ConstraintLayout) rootView, ivBackground, rtvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
