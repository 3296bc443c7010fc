/*
 * Gives typed handles to the progress bar and text view of the dialog_loadding layout, whose root
 * is a ConstraintLayout. inflate builds the tree and passes its root to bind. bind finds loading,
 * then tv_text, and throws naming whichever one is first absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogLoaddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under id loading must be a ProgressBar, or the generic findViewById assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvText;

  private DialogLoaddingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loading,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when attachToParent is true; in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_loadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoaddingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are two lookups: if loading is missing, tv_text is never checked and the message names
    // loading.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogLoaddingBinding((ConstraintLayout) rootView, loading, tvText);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives the
    // readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
