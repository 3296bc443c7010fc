/*
 * Binds the include_class_center_item_3 layout, a LinearLayout root with one required TextView for
 * the iron count. inflate builds the tree and bind resolves the single child.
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
 * View 布局「铁牌」
 */
public final class IncludeClassCenterItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIronNum;

  private IncludeClassCenterItem3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIronNum) {
    this.rootView = rootView;
    this.tvIronNum = tvIronNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassCenterItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassCenterItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.include_class_center_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassCenterItem3Binding bind(@NonNull View rootView) {
    TextView tvIronNum = rootView.findViewById(R.id.tv_iron_num);
    if (tvIronNum != null) {
      return new IncludeClassCenterItem3Binding((LinearLayout) rootView, tvIronNum);
    }
    // Reports the missing tv_iron_num by its full resource name instead of its integer id.
    String missingId = rootView.getResources().getResourceName(R.id.tv_iron_num);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
