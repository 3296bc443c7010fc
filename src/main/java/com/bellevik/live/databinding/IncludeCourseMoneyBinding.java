/*
 * Binds the include_course_money layout: bind finds tv_fee and then view under the root, throws
 * NullPointerException naming the first one missing, and otherwise builds an instance holding both
 * with the root.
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

public final class IncludeCourseMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final View view;

  private IncludeCourseMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFee,
      @NonNull View view) {
    this.rootView = rootView;
    this.tvFee = tvFee;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind gets the layout root. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_course_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseMoneyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(R.id.tv_fee);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Only reached when tv_fee and view are both present. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new IncludeCourseMoneyBinding((ConstraintLayout) rootView, tvFee, view);
    }
    // The message carries the resource name of the first missing ID. With both views missing, that
    // is tv_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
