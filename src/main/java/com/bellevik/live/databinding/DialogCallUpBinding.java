/*
 * Wraps the dialog_call_up layout: a close icon, a title, a description and two RoundTextView
 * buttons under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up the
 * five ids in field order and returns the holder only when all are present. Otherwise it throws
 * with the resource name of the first one missing.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class DialogCallUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as RoundTextView, so the lookup assigns whatever view carries this id to that type. A
   * different class at tv_call_cancel in the layout would fail at this assignment rather than with
   * the missing-view message.
   */
  @NonNull
  public final RoundTextView tvCallCancel;

  @NonNull
  public final RoundTextView tvCallOk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogCallUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundTextView tvCallCancel, @NonNull RoundTextView tvCallOk,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCallCancel = tvCallCancel;
    this.tvCallOk = tvCallOk;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching. The addView below attaches only on request,
    // and with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_call_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // id is reassigned before each search, so if tv_desc alone were absent, the break would
      // leave id equal to R.id.tv_desc.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_call_cancel;
      RoundTextView tvCallCancel = rootView.findViewById(id);
      if (tvCallCancel == null) {
        break missingId;
      }

      id = R.id.tv_call_ok;
      RoundTextView tvCallOk = rootView.findViewById(id);
      if (tvCallOk == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast throws ClassCastException for a root that
      // is not a ConstraintLayout.
      return new DialogCallUpBinding((ConstraintLayout) rootView, ivClose, tvCallCancel, tvCallOk,
          tvDesc, tvTitle);
    }
    // Converts the numeric id to a name of the form package:id/tv_desc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
