/*
 * Wraps the dialog_choose_music_confim layout: a rounded image and three text views under a
 * FrameLayout root. Both inflate overloads build the view tree and pass it to bind. bind finds
 * iv_image, tv_desc, tv_info and tv_play in order, returning the holder or throwing with the
 * resource name of the first id it cannot find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class DialogChooseMusicConfimBinding implements ViewBinding {
  /**
   * A FrameLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as NewRoundImageView, so the view with this id must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final NewRoundImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPlay;

  private DialogChooseMusicConfimBinding(@NonNull FrameLayout rootView,
      @NonNull NewRoundImageView ivImage, @NonNull TextView tvDesc, @NonNull TextView tvInfo,
      @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvInfo = tvInfo;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMusicConfimBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMusicConfimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below when requested, and a null
    // parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_music_confim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMusicConfimBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // Checked first. If iv_image and tv_play were both absent, the message would name iv_image.
      id = R.id.iv_image;
      NewRoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new DialogChooseMusicConfimBinding((FrameLayout) rootView, ivImage, tvDesc, tvInfo,
          tvPlay);
    }
    // The numeric id is turned into a name of the form package:id/tv_play so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
