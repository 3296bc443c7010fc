/*
 * Wraps the dialog_recharge layout as a ConstraintLayout root with seven children. These are a
 * Flow helper, a back ImageView, a FrameLayout title bar, a plain line View, a RecyclerView and
 * TextViews for pay and title. The inflate overloads create the root view and pass it to bind.
 * bind searches the children in declaration order and calls the private constructor only when all
 * seven are found. The RecyclerView is exposed as found, and its contents are left to the caller.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout's Flow helper lays out the widgets it references, so it has no content of its
   * own to fill.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivBack;

  /**
   * A FrameLayout found by ID inside the tree, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final FrameLayout layTitle;

  @NonNull
  public final View line;

  /**
   * Kept under the recycle_view ID and field name exactly as spelled.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTitle;

  private DialogRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ImageView ivBack, @NonNull FrameLayout layTitle, @NonNull View line,
      @NonNull RecyclerView recycleView, @NonNull TextView tvPay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivBack = ivBack;
    this.layTitle = layTitle;
    this.line = line;
    this.recycleView = recycleView;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's layout_* size attributes, leaving sizing
    // to the container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID.
    int id;
    // The seven lookups run flow, iv_back, lay_title, line, recycle_view, tv_pay, tv_title. For
    // example, with both line and tv_pay absent, the message names line.
    missingId: {
      Flow flow = rootView.findViewById(R.id.flow);
      if (flow == null) {
        id = R.id.flow;
        break missingId;
      }

      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      FrameLayout layTitle = rootView.findViewById(R.id.lay_title);
      if (layTitle == null) {
        id = R.id.lay_title;
        break missingId;
      }

      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        id = R.id.recycle_view;
        break missingId;
      }

      TextView tvPay = rootView.findViewById(R.id.tv_pay);
      if (tvPay == null) {
        id = R.id.tv_pay;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after every child is found; a different
      // root type throws ClassCastException here.
      return new DialogRechargeBinding((ConstraintLayout) rootView, flow, ivBack, layTitle, line,
          recycleView, tvPay, tvTitle);
    }
    // The stored int ID becomes a readable resource name for the message; an ID these resources do
    // not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
