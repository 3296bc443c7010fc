/*
 * Binds the item_study_content layout, whose LinearLayout root holds an icon, a text label and a
 * RoundTextView count. inflate builds the hierarchy and hands its root to bind. bind resolves the
 * three children in order, returns a binding only when all are present, and otherwise throws
 * naming the missing id.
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
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class ItemStudyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMeWork;

  @NonNull
  public final TextView tvMeMywork;

  @NonNull
  public final RoundTextView tvWorkNum;

  private ItemStudyContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconMeWork,
      @NonNull TextView tvMeMywork, @NonNull RoundTextView tvWorkNum) {
    this.rootView = rootView;
    this.iconMeWork = iconMeWork;
    this.tvMeMywork = tvMeMywork;
    this.tvWorkNum = tvWorkNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_study_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_me_work;
      ImageView iconMeWork = rootView.findViewById(id);
      if (iconMeWork == null) {
        break missingId;
      }

      id = R.id.tv_me_mywork;
      TextView tvMeMywork = rootView.findViewById(id);
      if (tvMeMywork == null) {
        break missingId;
      }

      id = R.id.tv_work_num;
      RoundTextView tvWorkNum = rootView.findViewById(id);
      if (tvWorkNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here, after all three lookups have already succeeded.
      return new ItemStudyContentBinding((LinearLayout) rootView, iconMeWork, tvMeMywork,
          tvWorkNum);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
