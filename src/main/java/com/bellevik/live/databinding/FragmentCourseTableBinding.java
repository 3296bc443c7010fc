/*
 * Exposes the views of the fragment_course_table layout as typed fields: two lists, a
 * swipe-refresh container and two text views under a ConstraintLayout root. The inflate overloads
 * create the tree and then call bind. bind checks the five children by ID in a fixed order and
 * throws on the first missing one, so every field of a returned binding is set.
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

public final class FragmentCourseTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitleContent;

  /**
   * The constructor is private, so only bind can create instances, and only after all five lookups
   * succeed.
   */
  private FragmentCourseTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvDate,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvDate,
      @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.rvDate = rvDate;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. The manual addView after
    // it therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTableBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the exception below. Because id is reassigned before each
    // lookup, it names the view that was not found.
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = rootView.findViewById(id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after every child has been found.
      return new FragmentCourseTableBinding((ConstraintLayout) rootView, rvContent, rvDate,
          swipeLayout, tvDate, tvTitleContent);
    }
    // For example, with rv_content and rv_date present but swipe_layout absent, the message names
    // swipe_layout, and the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
