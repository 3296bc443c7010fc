/*
 * Wraps the dialog_beauty layout: a switch and its label under a ConstraintLayout root. inflate
 * builds the view tree and hands it to bind. bind finds toggle_beauty, then tv_beauty, and returns
 * the holder or throws with the name of the first id not found.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.suke.widget.SwitchButton;

public final class DialogBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton toggleBeauty;

  @NonNull
  public final TextView tvBeauty;

  private DialogBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton toggleBeauty, @NonNull TextView tvBeauty) {
    this.rootView = rootView;
    this.toggleBeauty = toggleBeauty;
    this.tvBeauty = tvBeauty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // Searched first, so a layout lacking both views is reported as missing toggle_beauty.
      id = R.id.toggle_beauty;
      SwitchButton toggleBeauty = rootView.findViewById(id);
      if (toggleBeauty == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      TextView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogBeautyBinding((ConstraintLayout) rootView, toggleBeauty, tvBeauty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
