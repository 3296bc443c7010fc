/*
 * Gives typed access to the fragment_drift_bottle layout. Its ConstraintLayout root holds left and
 * right cards with their images and labels, a Flow helper, a praise image, a list and an included
 * status layout. inflate builds the tree and hands it to bind. bind resolves each child by ID in a
 * fixed order and throws naming the first one missing. The root is exposed both by getRoot and as
 * layContainer, and the include is exposed as a nested binding.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentDriftBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLeft;

  @NonNull
  public final CardView cardRight;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivRight;

  /**
   * This is the same object as rootView. bind assigns it from the root, not through an ID lookup,
   * so it is never reported missing.
   */
  @NonNull
  public final ConstraintLayout layContainer;

  /**
   * This field holds the binding built from the included status layout, not a view. The views
   * inside the include are reached through this object.
   */
  @NonNull
  public final LayoutDriftBottleStatusBinding layDriftBottleStatus;

  @NonNull
  public final ConstraintLayout layLeft;

  @NonNull
  public final ConstraintLayout layRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * The constructor is private. bind is the only caller, and it passes a non-null value for every
   * argument.
   */
  private FragmentDriftBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardLeft, @NonNull CardView cardRight, @NonNull Flow flow,
      @NonNull ImageView ivLeft, @NonNull ImageView ivPraise, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout layContainer,
      @NonNull LayoutDriftBottleStatusBinding layDriftBottleStatus,
      @NonNull ConstraintLayout layLeft, @NonNull ConstraintLayout layRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.flow = flow;
    this.ivLeft = ivLeft;
    this.ivPraise = ivPraise;
    this.ivRight = ivRight;
    this.layContainer = layContainer;
    this.layDriftBottleStatus = layDriftBottleStatus;
    this.layLeft = layLeft;
    this.layRight = layRight;
    this.recyclerView = recyclerView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriftBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriftBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. With attachToParent true, the addView call below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_drift_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriftBottleBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. Since id is set before each search, the exception
    // after the block names the view that was absent.
    missingId: {
      id = R.id.card_left;
      CardView cardLeft = rootView.findViewById(id);
      if (cardLeft == null) {
        break missingId;
      }

      id = R.id.card_right;
      CardView cardRight = rootView.findViewById(id);
      if (cardRight == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown here, before the status include and the later children are
      // checked.
      ConstraintLayout layContainer = (ConstraintLayout) rootView;

      // The include is looked up as a plain View under its include ID, and only then passed to the
      // nested binding's bind.
      id = R.id.lay_drift_bottle_status;
      View layDriftBottleStatus = rootView.findViewById(id);
      if (layDriftBottleStatus == null) {
        break missingId;
      }
      // Any exception raised inside this nested bind propagates unchanged, not through the
      // missing-ID message of this method.
      LayoutDriftBottleStatusBinding binding_layDriftBottleStatus = LayoutDriftBottleStatusBinding.bind(layDriftBottleStatus);

      id = R.id.lay_left;
      ConstraintLayout layLeft = rootView.findViewById(id);
      if (layLeft == null) {
        break missingId;
      }

      id = R.id.lay_right;
      ConstraintLayout layRight = rootView.findViewById(id);
      if (layRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the root and once through layContainer, so
      // both fields refer to one view.
      return new FragmentDriftBottleBinding((ConstraintLayout) rootView, cardLeft, cardRight, flow,
          ivLeft, ivPraise, ivRight, layContainer, binding_layDriftBottleStatus, layLeft, layRight,
          recyclerView, tvLeft, tvRight);
    }
    // For example, if every child but tv_right is present, all earlier lookups and the nested bind
    // have run, and the message names tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
