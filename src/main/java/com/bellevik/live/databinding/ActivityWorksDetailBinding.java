/*
 * Collects the views of the activity_works_detail layout: inflate builds the tree, bind resolves
 * twelve child views by ID in a fixed order, and the result keeps them in public final fields
 * beside the root returned by getRoot. Two of them, lay_container and lay_title, are included
 * layouts exposed as nested bindings (ItemWorksCellBinding and TitleBarBinding) rather than as raw
 * views. The fields cover an app bar, a collapsing toolbar, a coordinator, a tab layout with a
 * ViewPager2, a bottom Flow helper, like and share images, and a comment text. The private
 * constructor is called only after every lookup succeeds, so a returned binding holds no null
 * view.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.R;

public final class ActivityWorksDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flowBottom;

  @NonNull
  public final ImageView ivWorksLike;

  @NonNull
  public final ImageView ivWorksShare;

  @NonNull
  public final AppBarLayout layAppbar;

  @NonNull
  public final CollapsingToolbarLayout layCollapsingToolbar;

  /**
   * Holds the included lay_container as an ItemWorksCellBinding, and the included layout's
   * children are reached through this object.
   */
  @NonNull
  public final ItemWorksCellBinding layContainer;

  @NonNull
  public final CoordinatorLayout layCoordinator;

  @NonNull
  public final TitleBarBinding layTitle;

  /**
   * Typed as plain View, so any widget type with the ID line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvWorksComment;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWorksDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowBottom, @NonNull ImageView ivWorksLike, @NonNull ImageView ivWorksShare,
      @NonNull AppBarLayout layAppbar, @NonNull CollapsingToolbarLayout layCollapsingToolbar,
      @NonNull ItemWorksCellBinding layContainer, @NonNull CoordinatorLayout layCoordinator,
      @NonNull TitleBarBinding layTitle, @NonNull View line, @NonNull TabLayout tabLayout,
      @NonNull TextView tvWorksComment, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.flowBottom = flowBottom;
    this.ivWorksLike = ivWorksLike;
    this.ivWorksShare = ivWorksShare;
    this.layAppbar = layAppbar;
    this.layCollapsingToolbar = layCollapsingToolbar;
    this.layContainer = layContainer;
    this.layCoordinator = layCoordinator;
    this.layTitle = layTitle;
    this.line = line;
    this.tabLayout = tabLayout;
    this.tvWorksComment = tvWorksComment;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorksDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the root. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_works_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. id is updated before each search so
      // that the shared error path after the block can report exactly which ID was absent.
      id = R.id.flow_bottom;
      Flow flowBottom = rootView.findViewById(id);
      if (flowBottom == null) {
        break missingId;
      }

      id = R.id.iv_works_like;
      ImageView ivWorksLike = rootView.findViewById(id);
      if (ivWorksLike == null) {
        break missingId;
      }

      id = R.id.iv_works_share;
      ImageView ivWorksShare = rootView.findViewById(id);
      if (ivWorksShare == null) {
        break missingId;
      }

      id = R.id.lay_appbar;
      // Assigning the findViewById result to a typed local casts it, so a view with this ID but of
      // another class raises ClassCastException rather than the missing-ID message.
      AppBarLayout layAppbar = rootView.findViewById(id);
      if (layAppbar == null) {
        break missingId;
      }

      id = R.id.lay_collapsing_toolbar;
      CollapsingToolbarLayout layCollapsingToolbar = rootView.findViewById(id);
      if (layCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.lay_container;
      View layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, so failures inside
      // ItemWorksCellBinding.bind surface before lay_coordinator and the later IDs are checked.
      ItemWorksCellBinding binding_layContainer = ItemWorksCellBinding.bind(layContainer);

      id = R.id.lay_coordinator;
      CoordinatorLayout layCoordinator = rootView.findViewById(id);
      if (layCoordinator == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }
      TitleBarBinding binding_layTitle = TitleBarBinding.bind(layTitle);

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_works_comment;
      TextView tvWorksComment = rootView.findViewById(id);
      if (tvWorksComment == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new ActivityWorksDetailBinding((ConstraintLayout) rootView, flowBottom, ivWorksLike,
          ivWorksShare, layAppbar, layCollapsingToolbar, binding_layContainer, layCoordinator,
          binding_layTitle, line, tabLayout, tvWorksComment, viewPager2);
    }
    // getResourceName returns the qualified name, e.g. "com.bellevik.live:id/tab_layout", and that
    // is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
