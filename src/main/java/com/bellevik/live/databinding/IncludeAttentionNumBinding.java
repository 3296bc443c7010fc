/*
 * Binds the include_attention_num layout, a ConstraintLayout root whose single required child is
 * the attention-number TextView. The inflate overloads both hand off to bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * View布局「包含关注数」
 */
public final class IncludeAttentionNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAttentionNum;

  private IncludeAttentionNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAttentionNum) {
    this.rootView = rootView;
    this.tvAttentionNum = tvAttentionNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttentionNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttentionNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView only when the
    // caller asks.
    View root = inflater.inflate(R.layout.include_attention_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttentionNumBinding bind(@NonNull View rootView) {
    TextView tvAttentionNum = rootView.findViewById(R.id.tv_attention_num);
    if (tvAttentionNum != null) {
      return new IncludeAttentionNumBinding((ConstraintLayout) rootView, tvAttentionNum);
    }
    // The lookup returned null, so the message carries the full package:id/entry name of
    // tv_attention_num.
    String missingId = rootView.getResources().getResourceName(R.id.tv_attention_num);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
