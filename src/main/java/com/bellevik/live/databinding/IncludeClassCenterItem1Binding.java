/*
 * Binds the include_class_center_item_1 layout, a LinearLayout root with one required TextView for
 * the gold count. Inflation and binding both end in the same single-lookup bind.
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
 * View布局「金币」
 */
public final class IncludeClassCenterItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoldNum;

  private IncludeClassCenterItem1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoldNum) {
    this.rootView = rootView;
    this.tvGoldNum = tvGoldNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassCenterItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassCenterItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attaching is a separate addView step.
    View root = inflater.inflate(R.layout.include_class_center_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassCenterItem1Binding bind(@NonNull View rootView) {
    TextView tvGoldNum = rootView.findViewById(R.id.tv_gold_num);
    if (tvGoldNum != null) {
      return new IncludeClassCenterItem1Binding((LinearLayout) rootView, tvGoldNum);
    }
    // This is reached only when tv_gold_num is absent. getResourceName turns the id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(R.id.tv_gold_num);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
