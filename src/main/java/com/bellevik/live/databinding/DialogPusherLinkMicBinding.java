/*
 * Wraps the dialog_pusher_link_mic layout, whose root is cast to ConstraintLayout, with typed
 * fields for a RecyclerView, a TextView and a plain View. inflate inflates the layout and
 * delegates to bind. bind resolves the three ids in order and throws on the first one it cannot
 * find, so a returned binding holds no null fields.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogPusherLinkMicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPusherTitle;

  /**
   * Declared only as View, so any widget class placed at view_line in the layout passes the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private DialogPusherLinkMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPusherTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvPusherTitle = tvPusherTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPusherLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPusherLinkMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added with addView only if asked. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_pusher_link_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPusherLinkMicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here sets which id is reported when several are missing: with both recyclerView
      // and view_line absent, the message names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_pusher_title;
      TextView tvPusherTitle = rootView.findViewById(id);
      if (tvPusherTitle == null) {
        break missingId;
      }
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }
      return new DialogPusherLinkMicBinding((ConstraintLayout) rootView, recyclerView,
          tvPusherTitle, viewLine);
    }
    // Reports the first missing id by its resource name rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
