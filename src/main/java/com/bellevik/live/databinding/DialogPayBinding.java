/*
 * Binds dialog_pay, whose RelativeLayout root holds a RoundTextView with id rt_live_pay exposed as
 * rtLivePay. bind makes the single lookup and either returns the binding or throws with that id in
 * the message.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView rtLivePay;

  /**
   * Private; bind is the only caller, and only after rt_live_pay was found.
   */
  private DialogPayBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView rtLivePay) {
    this.rootView = rootView;
    this.rtLivePay = rtLivePay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take the parent's layout params
    // while inflate still returns the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.rt_live_pay;
      // The lookup must return a RoundTextView or subclass; another class under this id throws
      // ClassCastException.
      RoundTextView rtLivePay = rootView.findViewById(id);
      if (rtLivePay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new DialogPayBinding((RelativeLayout) rootView, rtLivePay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
