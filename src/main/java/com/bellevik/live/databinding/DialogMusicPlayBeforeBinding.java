/*
 * Wraps the dialog_music_play_before layout as a LinearLayout root holding one NewRoundImageView
 * and four TextViews. The inflate overloads create the root view and hand it to bind. bind looks
 * up the five children by ID in declaration order and only then calls the private constructor, so
 * every field of a returned binding is set. A missing child ends the process with a
 * NullPointerException that carries the child's resource name.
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
import com.bellevik.live.widget.round.NewRoundImageView;

public final class DialogMusicPlayBeforeBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewRoundImageView ivImage;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvShareCircle;

  @NonNull
  public final TextView tvShareFriend;

  private DialogMusicPlayBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull NewRoundImageView ivImage, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvShareCircle, @NonNull TextView tvShareFriend) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvShareCircle = tvShareCircle;
    this.tvShareFriend = tvShareFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* size attributes are not applied until a
    // container adds it with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_play_before, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayBeforeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID.
    int id;
    // Lookups go from iv_image to tv_share_friend, and the first null stops the search, so at most
    // one missing ID is ever reported per call.
    missingId: {
      NewRoundImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      TextView tvDesc1 = rootView.findViewById(R.id.tv_desc1);
      if (tvDesc1 == null) {
        id = R.id.tv_desc1;
        break missingId;
      }

      TextView tvDesc2 = rootView.findViewById(R.id.tv_desc2);
      if (tvDesc2 == null) {
        id = R.id.tv_desc2;
        break missingId;
      }

      TextView tvShareCircle = rootView.findViewById(R.id.tv_share_circle);
      if (tvShareCircle == null) {
        id = R.id.tv_share_circle;
        break missingId;
      }

      TextView tvShareFriend = rootView.findViewById(R.id.tv_share_friend);
      if (tvShareFriend == null) {
        id = R.id.tv_share_friend;
        break missingId;
      }

      // The root has to be a LinearLayout; any other root type throws ClassCastException at this
      // cast after all five children were found.
      return new DialogMusicPlayBeforeBinding((LinearLayout) rootView, ivImage, tvDesc1, tvDesc2,
          tvShareCircle, tvShareFriend);
    }
    // Converts the stored ID into its full resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
