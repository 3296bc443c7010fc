/*
 * Binds the item_blury_search_songs layout: a LinearLayout root with one TextView found by ID.
 * inflate builds the tree and passes its root to bind. bind can also wrap an existing tree, and it
 * throws when the text view is absent.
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
 * 模糊搜索列表item
 */
public final class ItemBlurySearchSongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sole child reference, guaranteed non-null once bind returns.
   */
  @NonNull
  public final TextView tvSongName;

  private ItemBlurySearchSongsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlurySearchSongsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlurySearchSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.item_blury_search_songs, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlurySearchSongsBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a break can only mean tv_song_name was not found under rootView.
    missingId: {
      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemBlurySearchSongsBinding((LinearLayout) rootView, tvSongName);
    }
    // Converts the numeric ID into its resource name so the message reads as the tv_song_name
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
