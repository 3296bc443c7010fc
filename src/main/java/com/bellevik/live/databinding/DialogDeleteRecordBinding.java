/*
 * Gives typed access to the dialog_delete_record layout: a cancel text, a confirm RoundTextView
 * and a title text under a RelativeLayout root. Both inflate overloads end in bind. bind resolves
 * the three ids in order and throws NullPointerException naming the first one that is absent.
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

public final class DialogDeleteRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancelDelete;

  /**
   * Typed as the app's RoundTextView, so the tv_confirm_delete view must be an instance of it. A
   * plain TextView there makes bind fail with ClassCastException.
   */
  @NonNull
  public final RoundTextView tvConfirmDelete;

  @NonNull
  public final TextView tvDeleteTitle;

  private DialogDeleteRecordBinding(@NonNull RelativeLayout rootView,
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
  public static DialogDeleteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached to anything and its root
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so if several ids are absent only the first is reported. For
    // example, tv_cancel_delete is reported before tv_confirm_delete.
    missingId: {
      id = R.id.tv_cancel_delete;
      TextView tvCancelDelete = rootView.findViewById(id);
      if (tvCancelDelete == null) {
        break missingId;
      }

      id = R.id.tv_confirm_delete;
      RoundTextView tvConfirmDelete = rootView.findViewById(id);
      if (tvConfirmDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_title;
      TextView tvDeleteTitle = rootView.findViewById(id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout ties this binding to a layout whose top element is a
      // RelativeLayout.
      return new DialogDeleteRecordBinding((RelativeLayout) rootView, tvCancelDelete,
          tvConfirmDelete, tvDeleteTitle);
    }
    // The failing id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
