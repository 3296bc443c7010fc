/*
 * Binds item_me_head, which nests another bound layout. The child with id head_card is wrapped by
 * CardHeadMeFragmentBinding and stored as a binding object rather than a raw view, next to a
 * RoundImageView and three TextViews. inflate builds the tree, and bind resolves and binds
 * head_card first, then looks up the remaining views. bind returns the binding or throws for the
 * first missing id.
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
import com.bellevik.live.widget.RoundImageView;

public final class ItemMeHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not a View; the card's own root and children are reached through
   * this object.
   */
  @NonNull
  public final CardHeadMeFragmentBinding headCard;

  @NonNull
  public final RoundImageView rivUser;

  @NonNull
  public final TextView tvPersonalPage;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTime;

  private ItemMeHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardHeadMeFragmentBinding headCard, @NonNull RoundImageView rivUser,
      @NonNull TextView tvPersonalPage, @NonNull TextView tvUserName,
      @NonNull TextView tvUserTime) {
    this.rootView = rootView;
    this.headCard = headCard;
    this.rivUser = rivUser;
    this.tvPersonalPage = tvPersonalPage;
    this.tvUserName = tvUserName;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; the next lines attach if asked.
    View root = inflater.inflate(R.layout.item_me_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeHeadBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.head_card;
      // Looked up as a plain View because it is only passed on to the nested bind.
      View headCard = rootView.findViewById(id);
      if (headCard == null) {
        break missingId;
      }
      // The nested bind runs before riv_user and the text views are checked. Any exception it
      // raises therefore surfaces first and bypasses the missing-id message below.
      CardHeadMeFragmentBinding binding_headCard = CardHeadMeFragmentBinding.bind(headCard);

      id = R.id.riv_user;
      RoundImageView rivUser = rootView.findViewById(id);
      if (rivUser == null) {
        break missingId;
      }

      id = R.id.tv_personal_page;
      TextView tvPersonalPage = rootView.findViewById(id);
      if (tvPersonalPage == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      TextView tvUserTime = rootView.findViewById(id);
      if (tvUserTime == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new ItemMeHeadBinding((ConstraintLayout) rootView, binding_headCard, rivUser,
          tvPersonalPage, tvUserName, tvUserTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
