/*
 * Binds the item_teacher_center layout: a ConstraintLayout root with a teacher image, a name label
 * and a description label. Either inflate overload produces the root and delegates to bind. bind
 * resolves the three children in turn and builds the binding only after every lookup has
 * succeeded.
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

public final class ItemTeacherCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTeacherDesc;

  private ItemTeacherCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTeacher, @NonNull TextView tvTeacher, @NonNull TextView tvTeacherDesc) {
    this.rootView = rootView;
    this.ivTeacher = ivTeacher;
    this.tvTeacher = tvTeacher;
    this.tvTeacherDesc = tvTeacherDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added to parent
    // afterwards.
    View root = inflater.inflate(R.layout.item_teacher_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run image, title, description in that order, and the first null skips the rest. So
      // a missing description is reported only when the other two exist.
      id = R.id.iv_teacher;
      ImageView ivTeacher = rootView.findViewById(id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_teacher_desc;
      TextView tvTeacherDesc = rootView.findViewById(id);
      if (tvTeacherDesc == null) {
        break missingId;
      }

      return new ItemTeacherCenterBinding((ConstraintLayout) rootView, ivTeacher, tvTeacher,
          tvTeacherDesc);
    }
    // Here id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
