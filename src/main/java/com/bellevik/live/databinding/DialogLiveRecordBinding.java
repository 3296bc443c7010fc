/*
 * Gives typed, non-null handles to the five views of the dialog_live_record layout, whose root is
 * a ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up each id
 * in order and throws on the first one it cannot find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogLiveRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvScreenshot;

  @NonNull
  public final TextView tvTime;

  private DialogLiveRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ImageView ivRecord, @NonNull TextView tvClose, @NonNull TextView tvScreenshot,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivRecord = ivRecord;
    this.tvClose = tvClose;
    this.tvScreenshot = tvScreenshot;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so the binding's root
    // is always the layout root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.dialog_live_record, parent, false);
    // A null parent with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run flow, iv_record, tv_close, tv_screenshot, then tv_time. For example, if
    // tv_screenshot is absent, id is left at R.id.tv_screenshot when the break fires, and tv_time
    // is never searched.
    missingId: {
      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_screenshot;
      TextView tvScreenshot = rootView.findViewById(id);
      if (tvScreenshot == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five ids have been found.
      return new DialogLiveRecordBinding((ConstraintLayout) rootView, flow, ivRecord, tvClose,
          tvScreenshot, tvTime);
    }
    // The message names only the first missing id. If several are absent, each later one shows up
    // only after the earlier ones are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
