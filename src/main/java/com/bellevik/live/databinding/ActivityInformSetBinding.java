/*
 * Binds the activity_inform_set layout, whose LinearLayout root holds a title view and three
 * Switch controls, to typed fields. inflate builds the tree, and bind looks up each child by id in
 * order, stopping at the first missing one and throwing an exception that names it. Callers read
 * or change the switches through the public fields, and the binding itself keeps no listeners or
 * other state.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityInformSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mySetTitle;

  @NonNull
  public final Switch switchComment;

  @NonNull
  public final Switch switchGiveLike;

  @NonNull
  public final Switch switchStartLiving;

  private ActivityInformSetBinding(@NonNull LinearLayout rootView, @NonNull View mySetTitle,
      @NonNull Switch switchComment, @NonNull Switch switchGiveLike,
      @NonNull Switch switchStartLiving) {
    this.rootView = rootView;
    this.mySetTitle = mySetTitle;
    this.switchComment = switchComment;
    this.switchGiveLike = switchGiveLike;
    this.switchStartLiving = switchStartLiving;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_inform_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformSetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the absent view, so the
    // message names the exact switch or title that is missing.
    missingId: {
      id = R.id.my_set_title;
      View mySetTitle = rootView.findViewById(id);
      if (mySetTitle == null) {
        break missingId;
      }

      id = R.id.switch_comment;
      Switch switchComment = rootView.findViewById(id);
      if (switchComment == null) {
        break missingId;
      }

      id = R.id.switch_give_like;
      Switch switchGiveLike = rootView.findViewById(id);
      if (switchGiveLike == null) {
        break missingId;
      }

      id = R.id.switch_start_living;
      Switch switchStartLiving = rootView.findViewById(id);
      if (switchStartLiving == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityInformSetBinding((LinearLayout) rootView, mySetTitle, switchComment,
          switchGiveLike, switchStartLiving);
    }
    // Converts the numeric id into its resource name so the error reads as a layout entry instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
