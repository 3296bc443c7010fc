/*
 * Binds the include_class_center_item_2 layout, a LinearLayout root with one required TextView for
 * the silver count. Both inflate overloads pass the new root to bind.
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

/**
 * View 布局「银牌」
 */
public final class IncludeClassCenterItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSilverNum;

  private IncludeClassCenterItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSilverNum) {
    this.rootView = rootView;
    this.tvSilverNum = tvSilverNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassCenterItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassCenterItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. addView below attaches it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.include_class_center_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassCenterItem2Binding bind(@NonNull View rootView) {
    TextView tvSilverNum = rootView.findViewById(R.id.tv_silver_num);
    if (tvSilverNum != null) {
      return new IncludeClassCenterItem2Binding((LinearLayout) rootView, tvSilverNum);
    }
    // Without tv_silver_num the binding cannot be built, so a NullPointerException naming the
    // resource is thrown.
    String missingId = rootView.getResources().getResourceName(R.id.tv_silver_num);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
