/*
 * Binds the teacher-thanks row: a FlowLayout, a FrameLayout, a Space and three text views under a
 * ConstraintLayout root. inflate creates the layout from its resource and defers to bind, which
 * resolves all six children in a fixed order and builds the holder only when every one is present.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.FlowLayout;

public final class ItemUserHpTeacherThankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout flowAvatar;

  @NonNull
  public final FrameLayout layFlowAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvThank;

  @NonNull
  public final TextView tvThankNum;

  private ItemUserHpTeacherThankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flowAvatar, @NonNull FrameLayout layFlowAvatar, @NonNull Space space,
      @NonNull TextView tvAnim, @NonNull TextView tvThank, @NonNull TextView tvThankNum) {
    this.rootView = rootView;
    this.flowAvatar = flowAvatar;
    this.layFlowAvatar = layFlowAvatar;
    this.space = space;
    this.tvAnim = tvAnim;
    this.tvThank = tvThank;
    this.tvThankNum = tvThankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHpTeacherThankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHpTeacherThankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_hp_teacher_thank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHpTeacherThankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields, and the first null breaks out with id still set
    // to that child; for example, if both space and tv_thank are absent, the checks stop at space
    // and the message names space.
    missingId: {
      id = R.id.flow_avatar;
      // findViewById searches the root and all its descendants, so nested children are found too;
      // if the view with this id is not a FlowLayout, the assignment throws ClassCastException
      // instead of reaching the null check.
      FlowLayout flowAvatar = rootView.findViewById(id);
      if (flowAvatar == null) {
        break missingId;
      }

      id = R.id.lay_flow_avatar;
      FrameLayout layFlowAvatar = rootView.findViewById(id);
      if (layFlowAvatar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_anim;
      TextView tvAnim = rootView.findViewById(id);
      if (tvAnim == null) {
        break missingId;
      }

      id = R.id.tv_thank;
      TextView tvThank = rootView.findViewById(id);
      if (tvThank == null) {
        break missingId;
      }

      id = R.id.tv_thank_num;
      TextView tvThankNum = rootView.findViewById(id);
      if (tvThankNum == null) {
        break missingId;
      }

      return new ItemUserHpTeacherThankBinding((ConstraintLayout) rootView, flowAvatar,
          layFlowAvatar, space, tvAnim, tvThank, tvThankNum);
    }
    // Reached only through a break, so id always names a missing child here; the
    // NullPointerException message is the fixed prefix plus that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
