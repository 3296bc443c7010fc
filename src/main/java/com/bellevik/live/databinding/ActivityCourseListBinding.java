/*
 * Binds the course-list layout: a ConstraintLayout root with a FrameLayout for course prices, a
 * constraint Group, a MagicIndicator tab strip, a nested title bar binding and a ViewPager2. The
 * inflate overloads inflate the layout and pass its root to bind, and bind can also be called
 * directly on an existing root. Lookups run in field order and the first absent id aborts with a
 * NullPointerException naming it, so a finished binding has every field non-null.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellevik.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentCoursePrice;

  /**
   * A constraint-layout Group has no children of its own; it applies visibility changes to the
   * views it references.
   */
  @NonNull
  public final Group groupCourseList;

  @NonNull
  public final MagicIndicator tabLayout;

  /**
   * Nested binding produced by TitleBarBinding.bind on the title view; the title bar's own views
   * are reached through it.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentCoursePrice, @NonNull Group groupCourseList,
      @NonNull MagicIndicator tabLayout, @NonNull TitleBarBinding title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fragmentCoursePrice = fragmentCoursePrice;
    this.groupCourseList = groupCourseList;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching happens
    // below through addView.
    View root = inflater.inflate(R.layout.activity_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.fragment_course_price;
      FrameLayout fragmentCoursePrice = rootView.findViewById(id);
      if (fragmentCoursePrice == null) {
        break missingId;
      }

      id = R.id.group_course_list;
      Group groupCourseList = rootView.findViewById(id);
      if (groupCourseList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from TitleBarBinding.bind below.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs before view_pager is checked, so the title bar binding is built even when that later
      // lookup then fails.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element.
      return new ActivityCourseListBinding((ConstraintLayout) rootView, fragmentCoursePrice,
          groupCourseList, tabLayout, binding_title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
