/*
 * Wraps the dialog_choose_sku layout: a close icon, a title, a tip, a list and a confirm text view
 * under a RelativeLayout root. Each inflate call ends in bind. bind looks the five ids up in field
 * order and builds the holder only if every one is found. Otherwise it throws with the name of the
 * first missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * Holds no state beyond the views found by bind, and each field is final, so a holder keeps
 * pointing at the same tree.
 */
public final class DialogChooseSkuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSkuClose;

  /**
   * The list view, looked up and assigned as a RecyclerView by bind.
   */
  @NonNull
  public final RecyclerView recyclerSku;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSkuTitle;

  @NonNull
  public final TextView tvTip;

  private DialogChooseSkuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSkuClose,
      @NonNull RecyclerView recyclerSku, @NonNull TextView tvConfirm,
      @NonNull TextView tvSkuTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSkuClose = ivSkuClose;
    this.recyclerSku = recyclerSku;
    this.tvConfirm = tvConfirm;
    this.tvSkuTitle = tvSkuTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here; the addView below does that only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSkuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // id changes before every search, so after a break it holds the id of the view that was not
      // found. A layout missing only recycler_sku would report recycler_sku.
      id = R.id.iv_sku_close;
      ImageView ivSkuClose = rootView.findViewById(id);
      if (ivSkuClose == null) {
        break missingId;
      }

      id = R.id.recycler_sku;
      RecyclerView recyclerSku = rootView.findViewById(id);
      if (recyclerSku == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      TextView tvSkuTitle = rootView.findViewById(id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogChooseSkuBinding((RelativeLayout) rootView, ivSkuClose, recyclerSku,
          tvConfirm, tvSkuTitle, tvTip);
    }
    // getResourceName gives a readable form such as package:id/tv_tip for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
