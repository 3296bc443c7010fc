/*
 * Wraps the item_live_lyric layout, a FrameLayout root holding one LrcView found by the lrc_view
 * id. inflate loads the layout and passes the root to bind, which returns the binding or throws if
 * that view is absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.widget.lrc.LrcView;

public final class ItemLiveLyricBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LrcView lrcView;

  private ItemLiveLyricBinding(@NonNull FrameLayout rootView, @NonNull LrcView lrcView) {
    this.rootView = rootView;
    this.lrcView = lrcView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLyricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic result is cast to LrcView on assignment. A view of another type under this id
      // fails with ClassCastException rather than yielding null.
      LrcView lrcView = rootView.findViewById(R.id.lrc_view);
      if (lrcView == null) {
        id = R.id.lrc_view;
        break missingId;
      }
      return new ItemLiveLyricBinding((FrameLayout) rootView, lrcView);
    }
    // The resource name turns the numeric id into a readable entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
