/*
 * Binds the include_live_data_item layout: a LinearLayout root holding two TextViews found by ID.
 * inflate builds the tree and passes its root to bind. bind can also be called on an existing
 * tree, and it throws if either ID is missing.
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

public final class IncludeLiveDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  private IncludeLiveDataItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. It is added to parent
    // afterwards only when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_live_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveDataItemBinding bind(@NonNull View rootView) {
    int id;
    // If tv_num is missing, the break leaves id equal to R.id.tv_num, and the exception below
    // reports that name.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException, even after both children were found.
      return new IncludeLiveDataItemBinding((LinearLayout) rootView, tvDesc, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
