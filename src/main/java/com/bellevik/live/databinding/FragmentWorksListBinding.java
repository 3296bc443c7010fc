/*
 * Binds the fragment_works_list layout, whose root ConstraintLayout is exposed twice: privately
 * through getRoot and publicly as post. bind casts the root for post, then resolves a
 * RecyclerView, a SwipeRefreshLayout and a text view by id, throwing for the first id it cannot
 * find. inflate only builds the tree and calls bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentWorksListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout post;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentWorksListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout post, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.post = post;
    this.recycleView = recycleView;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding after inflation keeps root as the layout's top view, which bind needs for post.
    View root = inflater.inflate(R.layout.fragment_works_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // post is not looked up by id: it is the root itself, so post and getRoot() return the same
      // object. The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all the ids exist.
      ConstraintLayout post = (ConstraintLayout) rootView;

      // The id here is recycleView, not the recycler_view id that the comment and like layouts
      // use.
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentWorksListBinding((ConstraintLayout) rootView, post, recycleView,
          swipeRefresh, tvEmpty);
    }
    // Reached only on a break; id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
