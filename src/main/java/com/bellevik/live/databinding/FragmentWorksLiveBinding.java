/*
 * Binds the fragment_works_live layout: two text views, a RecyclerView and a SwipeRefreshLayout,
 * plus post, which is the root ConstraintLayout itself. inflate builds the tree and calls bind.
 * bind does four id lookups and constructs the binding only when all of them succeed.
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

public final class FragmentWorksLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmitWork;

  @NonNull
  public final ConstraintLayout post;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentWorksLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmitWork, @NonNull ConstraintLayout post,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnSubmitWork = btnSubmitWork;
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
  public static FragmentWorksLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller places getRoot() in its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since a true flag leads straight to
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_works_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // btn_submit_work is checked first, so its absence is reported even if later views are
      // missing too.
      id = R.id.btn_submit_work;
      TextView btnSubmitWork = rootView.findViewById(id);
      if (btnSubmitWork == null) {
        break missingId;
      }

      // The cast comes after the first lookup. If btn_submit_work is missing, the
      // NullPointerException is thrown first; otherwise a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups.
      ConstraintLayout post = (ConstraintLayout) rootView;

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

      // rootView and post are passed as the same object, so both fields refer to one view.
      return new FragmentWorksLiveBinding((ConstraintLayout) rootView, btnSubmitWork, post,
          recycleView, swipeRefresh, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
