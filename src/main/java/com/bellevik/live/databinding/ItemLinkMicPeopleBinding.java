/*
 * Binds the item_link_mic_people layout, a RelativeLayout root with an ImageView picture and three
 * TextViews for name, point and state. The inflate overloads create the root and pass it to bind.
 * bind resolves the four children in a fixed order and builds the instance only when all are
 * present. The references never change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * 连线人员头像及昵称
 */
public final class ItemLinkMicPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLinkPic;

  @NonNull
  public final TextView tvLinkName;

  @NonNull
  public final TextView tvLinkPoint;

  @NonNull
  public final TextView tvLinkState;

  private ItemLinkMicPeopleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLinkPic,
      @NonNull TextView tvLinkName, @NonNull TextView tvLinkPoint, @NonNull TextView tvLinkState) {
    this.rootView = rootView;
    this.ivLinkPic = ivLinkPic;
    this.tvLinkName = tvLinkName;
    this.tvLinkPoint = tvLinkPoint;
    this.tvLinkState = tvLinkState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkMicPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkMicPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the right layout params for a RelativeLayout item;
    // attachment is left to the branch below.
    View root = inflater.inflate(R.layout.item_link_mic_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkMicPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_link_pic;
      ImageView ivLinkPic = rootView.findViewById(id);
      if (ivLinkPic == null) {
        break missingId;
      }

      id = R.id.tv_link_name;
      TextView tvLinkName = rootView.findViewById(id);
      if (tvLinkName == null) {
        break missingId;
      }

      id = R.id.tv_link_point;
      TextView tvLinkPoint = rootView.findViewById(id);
      if (tvLinkPoint == null) {
        break missingId;
      }

      id = R.id.tv_link_state;
      TextView tvLinkState = rootView.findViewById(id);
      if (tvLinkState == null) {
        break missingId;
      }

      // Reached only after all four lookups were non-null. The cast requires the root to be a
      // RelativeLayout.
      return new ItemLinkMicPeopleBinding((RelativeLayout) rootView, ivLinkPic, tvLinkName,
          tvLinkPoint, tvLinkState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
