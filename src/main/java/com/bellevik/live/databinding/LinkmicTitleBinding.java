/*
 * Holds typed references to the views of the linkmic_title layout, rooted in a LinearLayout: two
 * ImageViews, a RecyclerView, a RelativeLayout, a RoundTextView and two TextViews. inflate creates
 * the tree and forwards it to bind. bind finds every child by ID in a fixed order, stops at the
 * first one that is absent, and otherwise stores all seven in public final fields.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class LinkmicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShrink;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final RecyclerView lvList;

  @NonNull
  public final RelativeLayout rlLincTitle;

  @NonNull
  public final RoundTextView tvBg;

  @NonNull
  public final TextView tvTeacherCode;

  @NonNull
  public final TextView tvTeacherName;

  private LinkmicTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShrink,
      @NonNull ImageView ivUserPic, @NonNull RecyclerView lvList,
      @NonNull RelativeLayout rlLincTitle, @NonNull RoundTextView tvBg,
      @NonNull TextView tvTeacherCode, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivShrink = ivShrink;
    this.ivUserPic = ivUserPic;
    this.lvList = lvList;
    this.rlLincTitle = rlLincTitle;
    this.tvBg = tvBg;
    this.tvTeacherCode = tvTeacherCode;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkmicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkmicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so LayoutInflater returns the layout root, not the parent; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.linkmic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkmicTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out leaves it set to the failing view; if
    // rl_linc_title is missing, tv_bg and the two teacher TextViews are never searched and the
    // error names rl_linc_title.
    missingId: {
      id = R.id.iv_shrink;
      ImageView ivShrink = (ImageView) rootView.findViewById(id);
      if (ivShrink == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      ImageView ivUserPic = (ImageView) rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.lv_list;
      RecyclerView lvList = (RecyclerView) rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.rl_linc_title;
      RelativeLayout rlLincTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlLincTitle == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      // The view found under tv_bg must be a RoundTextView or a subclass; a plain TextView there
      // throws ClassCastException.
      RoundTextView tvBg = (RoundTextView) rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_teacher_code;
      TextView tvTeacherCode = (TextView) rootView.findViewById(id);
      if (tvTeacherCode == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = (TextView) rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LinkmicTitleBinding((LinearLayout) rootView, ivShrink, ivUserPic, lvList,
          rlLincTitle, tvBg, tvTeacherCode, tvTeacherName);
    }
    // Reached only after a lookup failed; getResourceName turns the stored numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
