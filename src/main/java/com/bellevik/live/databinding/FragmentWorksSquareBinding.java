/*
 * Binds the fragment_works_square layout: four text views, an image view, a plain View, a
 * RecyclerView, a SquareRecyclerView, a SwipeRefreshLayout, and post, which is the root
 * ConstraintLayout itself. inflate creates the tree and passes its root to bind. bind resolves
 * nine ids in a fixed order and builds the binding only when all are present; otherwise it throws
 * for the first missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.ugc.wroks.widget.SquareRecyclerView;

public final class FragmentWorksSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmitWork;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failure.
   */
  @NonNull
  public final View layer;

  @NonNull
  public final ConstraintLayout post;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as the project's SquareRecyclerView, so the lookup fails with ClassCastException if the
   * layout uses another class for this id.
   */
  @NonNull
  public final SquareRecyclerView recycleViewFilter;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvTitle;

  private FragmentWorksSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmitWork, @NonNull ImageView ivExpand, @NonNull View layer,
      @NonNull ConstraintLayout post, @NonNull RecyclerView recycleView,
      @NonNull SquareRecyclerView recycleViewFilter, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty, @NonNull TextView tvExpand, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmitWork = btnSubmitWork;
    this.ivExpand = ivExpand;
    this.layer = layer;
    this.post = post;
    this.recycleView = recycleView;
    this.recycleViewFilter = recycleViewFilter;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvExpand = tvExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_works_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksSquareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // For example, if iv_expand and tv_title are both absent, id is R.id.iv_expand when the
      // block breaks, and only that name appears in the message.
      id = R.id.btn_submit_work;
      TextView btnSubmitWork = rootView.findViewById(id);
      if (btnSubmitWork == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.layer;
      // No narrower type is requested, so this lookup can fail only because the id is absent.
      View layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      // post is the root, cast in place of a lookup. The cast comes after three lookups, so a
      // missing btn_submit_work, iv_expand or layer is reported before a wrong root type.
      ConstraintLayout post = (ConstraintLayout) rootView;

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycleViewFilter;
      SquareRecyclerView recycleViewFilter = rootView.findViewById(id);
      if (recycleViewFilter == null) {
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

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Eleven arguments reach the constructor; rootView appears twice, as the root and as post.
      return new FragmentWorksSquareBinding((ConstraintLayout) rootView, btnSubmitWork, ivExpand,
          layer, post, recycleView, recycleViewFilter, swipeRefresh, tvEmpty, tvExpand, tvTitle);
    }
    // Reached only through a break; id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
