/*
 * Gives typed access to the views of the dialog_course_off layout: an EditText, three TextViews
 * and two plain Views under a ConstraintLayout root. inflate builds the tree and passes its root
 * to bind. bind resolves six ids in order and throws on the first one absent, so a built instance
 * holds no null field.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogCourseOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOffReason;

  @NonNull
  public final TextView tvCourseOffCancel;

  @NonNull
  public final TextView tvCourseOffOk;

  @NonNull
  public final TextView tvOffReason;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewEditBg;

  private DialogCourseOffBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etOffReason,
      @NonNull TextView tvCourseOffCancel, @NonNull TextView tvCourseOffOk,
      @NonNull TextView tvOffReason, @NonNull View viewBg, @NonNull View viewEditBg) {
    this.rootView = rootView;
    this.etOffReason = etOffReason;
    this.tvCourseOffCancel = tvCourseOffCancel;
    this.tvCourseOffOk = tvCourseOffOk;
    this.tvOffReason = tvOffReason;
    this.viewBg = viewBg;
    this.viewEditBg = viewEditBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseOffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container LayoutParams and is not attached; the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root, which bind then casts.
    // Passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_course_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseOffBinding bind(@NonNull View rootView) {
    // On failure, id holds the id of the first view that was not found.
    int id;
    // Suppose et_off_reason and tv_course_off_cancel are present but tv_course_off_ok is absent.
    // The third check then breaks with id at R.id.tv_course_off_ok, and the last three lookups are
    // skipped.
    missingId: {
      id = R.id.et_off_reason;
      EditText etOffReason = rootView.findViewById(id);
      if (etOffReason == null) {
        break missingId;
      }

      id = R.id.tv_course_off_cancel;
      TextView tvCourseOffCancel = rootView.findViewById(id);
      if (tvCourseOffCancel == null) {
        break missingId;
      }

      id = R.id.tv_course_off_ok;
      TextView tvCourseOffOk = rootView.findViewById(id);
      if (tvCourseOffOk == null) {
        break missingId;
      }

      id = R.id.tv_off_reason;
      TextView tvOffReason = rootView.findViewById(id);
      if (tvOffReason == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_edit_bg;
      View viewEditBg = rootView.findViewById(id);
      if (viewEditBg == null) {
        break missingId;
      }

      return new DialogCourseOffBinding((ConstraintLayout) rootView, etOffReason, tvCourseOffCancel,
          tvCourseOffOk, tvOffReason, viewBg, viewEditBg);
    }
    // Runs only on the failure path; getResourceName turns the integer id into package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
