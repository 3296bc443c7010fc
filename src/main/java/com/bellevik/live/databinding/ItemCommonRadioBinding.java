/*
 * Binds the item_common_radio layout: an image view, a plain View and a text view under a
 * ConstraintLayout root. inflate builds the tree and always passes it to bind. bind finds the
 * three children in order and throws on the first one that is missing, otherwise it wraps them in
 * a new binding. The fields are final references set once in the private constructor.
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

public final class ItemCommonRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckRadio;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  private ItemCommonRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckRadio, @NonNull View line, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheckRadio = ivCheckRadio;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point; the root is added afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonRadioBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_check_radio;
      ImageView ivCheckRadio = rootView.findViewById(id);
      if (ivCheckRadio == null) {
        break missingId;
      }

      // Lookups are limited to this root's subtree, so the same line ID used in other layouts does
      // not clash here.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The ID comes from a library module's R class rather than the app's own, so the layout must
      // declare its name view with that library's ID.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a missing child is reported before a wrong root
      // type would be.
      return new ItemCommonRadioBinding((ConstraintLayout) rootView, ivCheckRadio, line, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
