/*
 * Binds the dialog_delete_remark layout to two TextView fields, one for cancel and one for delete,
 * under a LinearLayout root. inflate builds the tree, and bind resolves both ids before the
 * private constructor stores them.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogDeleteRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelRemark;

  @NonNull
  public final TextView tvDeleteRemark;

  private DialogDeleteRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelRemark, @NonNull TextView tvDeleteRemark) {
    this.rootView = rootView;
    this.tvCancelRemark = tvCancelRemark;
    this.tvDeleteRemark = tvDeleteRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the overload skips addView, so no parent is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_cancel_remark is missing, the break happens at the first check and tv_delete_remark is
    // never looked up.
    missingId: {
      id = R.id.tv_cancel_remark;
      TextView tvCancelRemark = rootView.findViewById(id);
      if (tvCancelRemark == null) {
        break missingId;
      }

      id = R.id.tv_delete_remark;
      TextView tvDeleteRemark = rootView.findViewById(id);
      if (tvDeleteRemark == null) {
        break missingId;
      }

      // Both lookups found views, so the binding is built with non-null fields; the root must be a
      // LinearLayout for the cast.
      return new DialogDeleteRemarkBinding((LinearLayout) rootView, tvCancelRemark,
          tvDeleteRemark);
    }
    // The id left from the failed check names the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
