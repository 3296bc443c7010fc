/*
 * Binds the dialog_chat layout: an EditText, two ConstraintLayout Flow helpers and three TextViews
 * under a ConstraintLayout root. bind looks the six children up in a fixed order and stops at the
 * first one missing. inflate only produces the root and defers to bind. Callers read the public
 * final fields after creation; each is set once and never reassigned.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  /**
   * Flow is a ConstraintLayout helper view that positions the views it references; here it is
   * found by id like any other child.
   */
  @NonNull
  public final Flow flowBottom;

  @NonNull
  public final Flow flowQuick;

  @NonNull
  public final TextView tvQuick1;

  @NonNull
  public final TextView tvQuick2;

  @NonNull
  public final TextView tvQuick3;

  /**
   * Argument order matches the field order and the lookup order in bind. All seven references must
   * be non-null, which bind guarantees before calling.
   */
  private DialogChatBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMessage,
      @NonNull Flow flowBottom, @NonNull Flow flowQuick, @NonNull TextView tvQuick1,
      @NonNull TextView tvQuick2, @NonNull TextView tvQuick3) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.flowBottom = flowBottom;
    this.flowQuick = flowQuick;
    this.tvQuick1 = tvQuick1;
    this.tvQuick2 = tvQuick2;
    this.tvQuick3 = tvQuick3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // Lookups run top to bottom, so when several views are missing the exception names the first.
    // For example, with both et_message and tv_quick_2 absent, id still holds et_message at the
    // break and that name is reported.
    missingId: {
      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.flow_bottom;
      Flow flowBottom = rootView.findViewById(id);
      if (flowBottom == null) {
        break missingId;
      }

      id = R.id.flow_quick;
      Flow flowQuick = rootView.findViewById(id);
      if (flowQuick == null) {
        break missingId;
      }

      id = R.id.tv_quick_1;
      // findViewById is generic, so assigning to TextView inserts a checked cast; a view of an
      // unrelated class under tv_quick_1 throws ClassCastException here.
      TextView tvQuick1 = rootView.findViewById(id);
      if (tvQuick1 == null) {
        break missingId;
      }

      id = R.id.tv_quick_2;
      TextView tvQuick2 = rootView.findViewById(id);
      if (tvQuick2 == null) {
        break missingId;
      }

      id = R.id.tv_quick_3;
      TextView tvQuick3 = rootView.findViewById(id);
      if (tvQuick3 == null) {
        break missingId;
      }

      // At this point every lookup has succeeded, so the constructor never sees null; only the
      // root cast can still fail.
      return new DialogChatBinding((ConstraintLayout) rootView, etMessage, flowBottom, flowQuick,
          tvQuick1, tvQuick2, tvQuick3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
