/*
 * Wraps the dialog_audience_info layout: an avatar, an inner container, two text views, and the
 * root itself exposed again as layRoot. bind resolves each child under the root in a fixed order
 * and throws naming the first missing id. Both inflate overloads always end in bind. The tv_name
 * id is read from another module's R class rather than this app's.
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
import com.bellevik.live.widget.round.NewRoundImageView;

public final class DialogAudienceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layContainer;

  /**
   * Holds the same object as rootView. It gives callers a typed field for the root besides
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final TextView tvComplain;

  @NonNull
  public final TextView tvName;

  private DialogAudienceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivAvatar, @NonNull ConstraintLayout layContainer,
      @NonNull ConstraintLayout layRoot, @NonNull TextView tvComplain, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.tvComplain = tvComplain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudienceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. It is added to parent below when attachToParent is
    // true, and then it must not be null.
    View root = inflater.inflate(R.layout.dialog_audience_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NewRoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lay_container;
      ConstraintLayout layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is layRoot, so this step can never break out. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layRoot = (ConstraintLayout) rootView;

      id = R.id.tv_complain;
      TextView tvComplain = rootView.findViewById(id);
      if (tvComplain == null) {
        break missingId;
      }

      // The id constant comes from a separate module's R class, but the search still runs under
      // this root. On failure the message names whatever resource that id resolves to.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The same root object fills both rootView and
      // layRoot.
      return new DialogAudienceInfoBinding((ConstraintLayout) rootView, ivAvatar, layContainer,
          layRoot, tvComplain, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
