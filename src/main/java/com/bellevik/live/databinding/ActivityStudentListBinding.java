/*
 * Gives typed access to the student-list layout: a MagicIndicator tab strip, an info text view and
 * a ViewPager2. bind resolves them in the order tab_layout, tv_info, viewPager2 and stops at the
 * first one that is absent. Otherwise it returns a holder rooted at the LinearLayout; the inflate
 * overloads only load the layout and call bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellevik.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityStudentListBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Indicator from the MagicIndicator library; this class only finds it and does not link it to
   * viewPager2.
   */
  public final MagicIndicator tabLayout;

  public final TextView tvInfo;

  public final ViewPager2 viewPager2;

  private ActivityStudentListBinding(LinearLayout rootView, MagicIndicator tabLayout,
      TextView tvInfo, ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvInfo = tvInfo;
    this.viewPager2 = viewPager2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityStudentListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStudentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStudentListBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // All three lookups succeeded here; rootView is cast to LinearLayout, so any other top-level
      // type fails with ClassCastException.
      return new ActivityStudentListBinding((LinearLayout) rootView, tabLayout, tvInfo, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
