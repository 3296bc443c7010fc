/*
 * Wraps the dialog_record layout as a LinearLayout root with seven children. These are an
 * AudioView, a RelativeLayout under constraint_record, keyboard and record ImageViews, a
 * Chronometer under tv_record_time, and confirm and re-record TextViews. The inflate overloads
 * produce the root, and bind resolves every child by ID before building the object. The first
 * missing child aborts with a NullPointerException naming it. References are final, so a binding
 * stays tied to the tree it was built from.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.AudioView;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioView audioView;

  /**
   * Despite the name, this child is a RelativeLayout, and the lookup assigns it as one.
   */
  @NonNull
  public final RelativeLayout constraintRecord;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed as Chronometer, not plain TextView, so timer calls such as start and stop are available
   * on it; the view under tv_record_time must be a Chronometer.
   */
  @NonNull
  public final Chronometer tvRecordTime;

  @NonNull
  public final TextView tvRerecord;

  private DialogRecordBinding(@NonNull LinearLayout rootView, @NonNull AudioView audioView,
      @NonNull RelativeLayout constraintRecord, @NonNull ImageView ivKeyboard,
      @NonNull ImageView ivRecord, @NonNull TextView tvConfirm,
      @NonNull Chronometer tvRecordTime, @NonNull TextView tvRerecord) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.constraintRecord = constraintRecord;
    this.ivKeyboard = ivKeyboard;
    this.ivRecord = ivRecord;
    this.tvConfirm = tvConfirm;
    this.tvRecordTime = tvRecordTime;
    this.tvRerecord = tvRerecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the LinearLayout root's layout_* attributes are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root is what bind receives; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    // Only safe with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID.
    int id;
    // Lookup order is audioView, constraint_record, iv_keyboard, iv_record, tv_confirm,
    // tv_record_time, tv_rerecord. The search stops at the first null, so only one missing ID is
    // reported per call.
    missingId: {
      // This ID is camelCase, unlike the snake_case IDs that follow, and it must match the layout
      // exactly as written.
      AudioView audioView = rootView.findViewById(R.id.audioView);
      if (audioView == null) {
        id = R.id.audioView;
        break missingId;
      }

      RelativeLayout constraintRecord = rootView.findViewById(R.id.constraint_record);
      if (constraintRecord == null) {
        id = R.id.constraint_record;
        break missingId;
      }

      ImageView ivKeyboard = rootView.findViewById(R.id.iv_keyboard);
      if (ivKeyboard == null) {
        id = R.id.iv_keyboard;
        break missingId;
      }

      ImageView ivRecord = rootView.findViewById(R.id.iv_record);
      if (ivRecord == null) {
        id = R.id.iv_record;
        break missingId;
      }

      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        id = R.id.tv_confirm;
        break missingId;
      }

      Chronometer tvRecordTime = rootView.findViewById(R.id.tv_record_time);
      if (tvRecordTime == null) {
        id = R.id.tv_record_time;
        break missingId;
      }

      TextView tvRerecord = rootView.findViewById(R.id.tv_rerecord);
      if (tvRerecord == null) {
        id = R.id.tv_rerecord;
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // seven children were found.
      return new DialogRecordBinding((LinearLayout) rootView, audioView, constraintRecord,
          ivKeyboard, ivRecord, tvConfirm, tvRecordTime, tvRerecord);
    }
    // Turns the stored ID into its resource name so the exception message says which view the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
