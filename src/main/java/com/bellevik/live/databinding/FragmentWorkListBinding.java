/*
 * Binds the fragment_work_list layout: a ConstraintLayout root with two text views, a RecyclerView
 * and a SwipeRefreshLayout held as final public fields. inflate builds the tree and forwards its
 * root to bind. bind resolves the four ids in a fixed order and either constructs the binding or
 * throws for the first one not found.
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

public final class FragmentWorkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmitWork;

  @NonNull
  public final TextView emptyWorkList;

  @NonNull
  public final RecyclerView recyclerviewWorkList;

  @NonNull
  public final SwipeRefreshLayout swipWork;

  private FragmentWorkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmitWork, @NonNull TextView emptyWorkList,
      @NonNull RecyclerView recyclerviewWorkList, @NonNull SwipeRefreshLayout swipWork) {
    this.rootView = rootView;
    this.btnSubmitWork = btnSubmitWork;
    this.emptyWorkList = emptyWorkList;
    this.recyclerviewWorkList = recyclerviewWorkList;
    this.swipWork = swipWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards means bind always gets the layout root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id tracks the lookup in progress; if btn_submit_work is absent, the break leaves id equal
      // to R.id.btn_submit_work, and that is the name put in the exception.
      id = R.id.btn_submit_work;
      TextView btnSubmitWork = rootView.findViewById(id);
      if (btnSubmitWork == null) {
        break missingId;
      }

      id = R.id.empty_work_list;
      TextView emptyWorkList = rootView.findViewById(id);
      if (emptyWorkList == null) {
        break missingId;
      }

      id = R.id.recyclerview_work_list;
      RecyclerView recyclerviewWorkList = rootView.findViewById(id);
      if (recyclerviewWorkList == null) {
        break missingId;
      }

      id = R.id.swip_work;
      SwipeRefreshLayout swipWork = rootView.findViewById(id);
      if (swipWork == null) {
        break missingId;
      }

      // Only four successful lookups lead here; rootView must be a ConstraintLayout or the cast
      // throws.
      return new FragmentWorkListBinding((ConstraintLayout) rootView, btnSubmitWork, emptyWorkList,
          recyclerviewWorkList, swipWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
