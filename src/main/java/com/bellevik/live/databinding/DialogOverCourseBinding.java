/*
 * Wraps the dialog_over_course layout as a RelativeLayout root with three children: a cancel
 * TextView, a confirm RoundTextView and a title TextView. Creation always passes through bind,
 * which resolves each child by ID and either returns a fully populated binding or throws naming
 * the first missing view. The public fields are final references into that one inflated tree.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class DialogOverCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancelDelete;

  /**
   * Typed as RoundTextView, so bind's lookup is assigned to that type; a plain TextView under
   * tv_confirm_delete would fail the cast rather than be accepted.
   */
  @NonNull
  public final RoundTextView tvConfirmDelete;

  @NonNull
  public final TextView tvDeleteTitle;

  private DialogOverCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancelDelete, @NonNull RoundTextView tvConfirmDelete,
      @NonNull TextView tvDeleteTitle) {
    this.rootView = rootView;
    this.tvCancelDelete = tvCancelDelete;
    this.tvConfirmDelete = tvConfirmDelete;
    this.tvDeleteTitle = tvDeleteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no LayoutParams from its XML until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind gets the RelativeLayout root; the parent only provides
    // LayoutParams, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_over_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverCourseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID.
    int id;
    // Checks go tv_cancel_delete, tv_confirm_delete, tv_delete_title; when several are missing,
    // only the earliest in this order is reported.
    missingId: {
      TextView tvCancelDelete = rootView.findViewById(R.id.tv_cancel_delete);
      if (tvCancelDelete == null) {
        id = R.id.tv_cancel_delete;
        break missingId;
      }

      RoundTextView tvConfirmDelete = rootView.findViewById(R.id.tv_confirm_delete);
      if (tvConfirmDelete == null) {
        id = R.id.tv_confirm_delete;
        break missingId;
      }

      TextView tvDeleteTitle = rootView.findViewById(R.id.tv_delete_title);
      if (tvDeleteTitle == null) {
        id = R.id.tv_delete_title;
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException at this cast.
      return new DialogOverCourseBinding((RelativeLayout) rootView, tvCancelDelete, tvConfirmDelete,
          tvDeleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
