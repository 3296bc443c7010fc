/*
 * Wraps the dialog_online_audience layout as a ConstraintLayout root with a TabLayout, a
 * divider-like View and a ViewPager2. The inflate overloads produce the root and pass it to bind.
 * bind finds the three children in a fixed order, then creates the binding through the private
 * constructor. The tabs and pager are only exposed, and any link between them is left to the
 * caller. A missing child stops bind with a NullPointerException naming it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.R;

public final class DialogOnlineAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewLine;

  /**
   * Looked up under view_pager, not view_pager2 as in the music dialog, so the two layouts cannot
   * share a ViewPager2 lookup by ID.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogOnlineAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull View viewLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, so its size
    // is set by whatever container later holds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_online_audience, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineAudienceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID.
    int id;
    // Order is tab_layout, view_line, view_pager; the first absent one is reported and the rest
    // are not searched.
    missingId: {
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogOnlineAudienceBinding((ConstraintLayout) rootView, tabLayout, viewLine,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
