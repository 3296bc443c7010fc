/*
 * Binds the fragment_message layout, a LinearLayout root holding an EmptyView and an XRecyclerView
 * list. Inflation and binding go through bind, which requires both ids to be present.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 *Fragment消息中心
 */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final XRecyclerView xlMessage;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull XRecyclerView xlMessage) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.xlMessage = xlMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.xl_message;
      XRecyclerView xlMessage = rootView.findViewById(id);
      if (xlMessage == null) {
        break missingId;
      }

      // Both children were found. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentMessageBinding((LinearLayout) rootView, emptyView, xlMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
