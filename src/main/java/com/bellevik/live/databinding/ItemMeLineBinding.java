/*
 * Binds item_me_line, whose root RelativeLayout is the only view exposed. There are no child
 * lookups, so bind only checks for null and casts.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemMeLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMeLineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachment is done on the next lines only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_me_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeLineBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here, with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a RelativeLayout.
    return new ItemMeLineBinding((RelativeLayout) rootView);
  }
}
