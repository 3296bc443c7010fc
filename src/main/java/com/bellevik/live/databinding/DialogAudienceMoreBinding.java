/*
 * Wraps the dialog_audience_more layout: a close icon, a title, three option text views and a
 * divider, all under a ConstraintLayout root. Callers get an instance only through inflate or
 * bind, and inflate always delegates to bind. bind looks up the six ids in a fixed order and stops
 * at the first one absent, throwing with its resource name.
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

public final class DialogAudienceMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClearScreen;

  @NonNull
  public final TextView tvCloseDanmu;

  @NonNull
  public final TextView tvCourseWare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the layout may use any view class for this element and the lookup
   * still succeeds.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so no instance exists unless bind has found every view.
   */
  private DialogAudienceMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvClearScreen, @NonNull TextView tvCloseDanmu,
      @NonNull TextView tvCourseWare, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvClearScreen = tvClearScreen;
    this.tvCloseDanmu = tvCloseDanmu;
    this.tvCourseWare = tvCourseWare;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudienceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The root keeps only the layout
    // params the inflater can give it without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below does that only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audience_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // Checked in field order. If iv_close and tv_title were both absent, the exception would
      // name iv_close, since id is updated before each search.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_clear_screen;
      TextView tvClearScreen = rootView.findViewById(id);
      if (tvClearScreen == null) {
        break missingId;
      }

      id = R.id.tv_close_danmu;
      TextView tvCloseDanmu = rootView.findViewById(id);
      if (tvCloseDanmu == null) {
        break missingId;
      }

      id = R.id.tv_course_ware;
      TextView tvCourseWare = rootView.findViewById(id);
      if (tvCourseWare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new DialogAudienceMoreBinding((ConstraintLayout) rootView, ivClose, tvClearScreen,
          tvCloseDanmu, tvCourseWare, tvTitle, viewLine);
    }
    // The numeric id becomes a name of the form package:id/view_line so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
