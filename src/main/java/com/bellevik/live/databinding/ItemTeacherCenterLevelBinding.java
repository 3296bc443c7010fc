/*
 * Binds the item_teacher_center_level layout, a LinearLayout root holding a level image and a
 * number label. inflate creates the hierarchy and passes its root to bind. bind returns a binding
 * when both children are found and throws naming the first missing one.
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

public final class ItemTeacherCenterLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevelImage;

  @NonNull
  public final TextView tvNum;

  private ItemTeacherCenterLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLevelImage, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivLevelImage = ivLevelImage;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherCenterLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherCenterLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; attaching is done separately so
    // bind never sees the parent.
    View root = inflater.inflate(R.layout.item_teacher_center_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherCenterLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_level_image;
      ImageView ivLevelImage = rootView.findViewById(id);
      if (ivLevelImage == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, or a ClassCastException
      // is thrown in place of a binding.
      return new ItemTeacherCenterLevelBinding((LinearLayout) rootView, ivLevelImage, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
