/*
 * Binds the course-manage layout: a LinearLayout root with the app's CustomSwipeRefreshLayout, a
 * MagicIndicator tab strip and a ViewPager2. Both inflate overloads inflate the layout and call
 * bind, which resolves swipe_refresh, tab_layout and view_pager in that order and builds the
 * binding only when all three are found.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellevik.live.R;
import com.bellevik.live.widget.CustomSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCourseManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCourseManageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the layout root that bind casts; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_course_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseManageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported.
    int id;
    // Each null lookup breaks out of this labeled block to the error path, leaving id on the
    // missing id.
    missingId: {
      id = R.id.swipe_refresh;
      // The assignment casts the found view to CustomSwipeRefreshLayout, so the element with this
      // id must be that type.
      CustomSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityCourseManageBinding((LinearLayout) rootView, swipeRefresh, tabLayout,
          viewPager);
    }
    // If, for example, swipe_refresh and tab_layout exist but view_pager does not, id holds
    // view_pager here and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
