/*
 * Wraps the account-binding screen's layout in an object that holds typed references to its views,
 * so callers reach each view through a field instead of repeated findViewById calls. A caller
 * either inflates the layout through one of the two inflate overloads, both of which end in bind,
 * or hands an already inflated root straight to bind. bind looks up every required id in a fixed
 * order and builds the object only when all are present. The title bar is held as a nested
 * TitleBarBinding rather than a raw view, and every field is final, so a binding never changes
 * after construction.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityAccountBindingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and handed out through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flowPhone;

  @NonNull
  public final Flow flowWechat;

  /**
   * Holds the binding object made from the lay_title view by TitleBarBinding.bind, not the view
   * itself.
   */
  @NonNull
  public final TitleBarBinding layTitle;

  @NonNull
  public final TextView tvBindDesc;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhoneDesc;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvWechatDesc;

  @NonNull
  public final TextView tvWechatNickname;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null check before it is stored.
   */
  private ActivityAccountBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowPhone, @NonNull Flow flowWechat, @NonNull TitleBarBinding layTitle,
      @NonNull TextView tvBindDesc, @NonNull TextView tvLogout, @NonNull TextView tvPhoneDesc,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvWechatDesc,
      @NonNull TextView tvWechatNickname) {
    this.rootView = rootView;
    this.flowPhone = flowPhone;
    this.flowWechat = flowWechat;
    this.layTitle = layTitle;
    this.tvBindDesc = tvBindDesc;
    this.tvLogout = tvLogout;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvPhoneNum = tvPhoneNum;
    this.tvWechatDesc = tvWechatDesc;
    this.tvWechatNickname = tvWechatNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies the root's
    // layout params; the inflater then returns the layout's own root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_account_binding, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path with id still holding the id that was not found.
    missingId: {
      id = R.id.flow_phone;
      Flow flowPhone = rootView.findViewById(id);
      if (flowPhone == null) {
        break missingId;
      }

      id = R.id.flow_wechat;
      Flow flowWechat = rootView.findViewById(id);
      if (flowWechat == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }
      // Reached only once lay_title exists, so the nested binding is always built from a non-null
      // view.
      TitleBarBinding binding_layTitle = TitleBarBinding.bind(layTitle);

      id = R.id.tv_bind_desc;
      TextView tvBindDesc = rootView.findViewById(id);
      if (tvBindDesc == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_phone_desc;
      TextView tvPhoneDesc = rootView.findViewById(id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_wechat_desc;
      TextView tvWechatDesc = rootView.findViewById(id);
      if (tvWechatDesc == null) {
        break missingId;
      }

      id = R.id.tv_wechat_nickname;
      TextView tvWechatNickname = rootView.findViewById(id);
      if (tvWechatNickname == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityAccountBindingBinding((ConstraintLayout) rootView, flowPhone, flowWechat,
          binding_layTitle, tvBindDesc, tvLogout, tvPhoneDesc, tvPhoneNum, tvWechatDesc,
          tvWechatNickname);
    }
    // Reached only after a break. id names the first missing view in lookup order: if flow_phone
    // exists but flow_wechat does not, the message names flow_wechat, and getResourceName gives it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
