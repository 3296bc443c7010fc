/*
 * Binds fragment_course: an app bar, an image view, a custom swipe-refresh layout, a tab menu, a
 * banner and a ViewPager, all under a LinearLayout root. inflate builds the tree, and bind
 * resolves the six children by id in order, returning them in one object or throwing at the first
 * missing one with its resource name. findViewById searches the whole subtree from the root, so
 * children nested inside the app bar or the refresh layout are found the same way as direct
 * children.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.R;
import com.bellevik.live.widget.BannerView;
import com.bellevik.live.widget.CustomSwipeRefreshLayout;

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivDriftBottle;

  @NonNull
  public final CustomSwipeRefreshLayout swipeLayout;

  @NonNull
  public final TabLayout tabMenu;

  @NonNull
  public final BannerView topBanner;

  @NonNull
  public final ViewPager vpPager;

  private FragmentCourseBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivDriftBottle, @NonNull CustomSwipeRefreshLayout swipeLayout,
      @NonNull TabLayout tabMenu, @NonNull BannerView topBanner, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivDriftBottle = ivDriftBottle;
    this.swipeLayout = swipeLayout;
    this.tabMenu = tabMenu;
    this.topBanner = topBanner;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives correct layout params from the parent without
    // attaching, and the addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the latest lookup, so a break names exactly the view that was not found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_drift_bottle;
      ImageView ivDriftBottle = rootView.findViewById(id);
      if (ivDriftBottle == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // The view found under swipe_layout must be a CustomSwipeRefreshLayout, because the generic
      // findViewById casts to the declared type and a different class throws ClassCastException.
      CustomSwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tab_menu;
      TabLayout tabMenu = rootView.findViewById(id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.topBanner;
      BannerView topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // All six children were found, and the root cast requires a LinearLayout.
      return new FragmentCourseBinding((LinearLayout) rootView, appBar, ivDriftBottle, swipeLayout,
          tabMenu, topBanner, vpPager);
    }
    // Reached only by a break, with id holding the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
