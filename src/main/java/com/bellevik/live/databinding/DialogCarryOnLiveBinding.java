/*
 * Wraps the dialog_carry_on_live layout, whose root is a RelativeLayout holding a description and
 * cancel and confirm text views. inflate creates the tree and passes it to bind. bind finds
 * tv_cancel_button, tv_confirm_button and tv_desc in that order, building the holder or throwing
 * with the first absent id's name.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogCarryOnLiveBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns the same type, because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvConfirmButton;

  @NonNull
  public final TextView tvDesc;

  private DialogCarryOnLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancelButton, @NonNull TextView tvConfirmButton,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvCancelButton = tvCancelButton;
    this.tvConfirmButton = tvConfirmButton;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarryOnLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, since no parent is given and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarryOnLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The addView below does so when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_carry_on_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarryOnLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // The first missing id in this order is the one reported. With both buttons absent, the
      // message names tv_cancel_button.
      id = R.id.tv_cancel_button;
      TextView tvCancelButton = rootView.findViewById(id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm_button;
      TextView tvConfirmButton = rootView.findViewById(id);
      if (tvConfirmButton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // All three lookups passed. A root that is not a RelativeLayout throws ClassCastException
      // here.
      return new DialogCarryOnLiveBinding((RelativeLayout) rootView, tvCancelButton,
          tvConfirmButton, tvDesc);
    }
    // The resource name, of the form package:id/tv_desc, makes the exception identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
