/*
 * Binds the card_head_me_fragment layout, a ConstraintLayout card with a Flow helper, a share
 * image and six text views grouped by name into today, week and study-category values. inflate
 * produces the tree and bind looks up all eight children by ID, stopping at the first that is
 * absent. The resulting object hands out the root through getRoot and the children as public final
 * fields. Because the constructor is private and is called only after every check passes, each
 * field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class CardHeadMeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper, but it carries an ID, so it is bound by lookup like any
   * other child.
   */
  @NonNull
  public final Flow flowMeHead;

  @NonNull
  public final ImageView shareReport;

  @NonNull
  public final TextView tvStudyCategories;

  @NonNull
  public final TextView tvStudyCategoriesNumber;

  @NonNull
  public final TextView tvTodayNumber;

  @NonNull
  public final TextView tvTodayStudy;

  @NonNull
  public final TextView tvWeekNumber;

  @NonNull
  public final TextView tvWeekStudy;

  private CardHeadMeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowMeHead, @NonNull ImageView shareReport,
      @NonNull TextView tvStudyCategories, @NonNull TextView tvStudyCategoriesNumber,
      @NonNull TextView tvTodayNumber, @NonNull TextView tvTodayStudy,
      @NonNull TextView tvWeekNumber, @NonNull TextView tvWeekStudy) {
    this.rootView = rootView;
    this.flowMeHead = flowMeHead;
    this.shareReport = shareReport;
    this.tvStudyCategories = tvStudyCategories;
    this.tvStudyCategoriesNumber = tvStudyCategoriesNumber;
    this.tvTodayNumber = tvTodayNumber;
    this.tvTodayStudy = tvTodayStudy;
    this.tvWeekNumber = tvWeekNumber;
    this.tvWeekStudy = tvWeekStudy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeadMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeadMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only shapes the layout params. Adding the root to the
    // parent is done below and requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_head_me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeadMeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to one shared error path,
    // while id still holds the failing ID.
    missingId: {
      id = R.id.flow_me_head;
      Flow flowMeHead = rootView.findViewById(id);
      if (flowMeHead == null) {
        break missingId;
      }

      id = R.id.share_report;
      ImageView shareReport = rootView.findViewById(id);
      if (shareReport == null) {
        break missingId;
      }

      // The text views are looked up in the same alphabetical order as the fields. So with
      // tv_today_number missing, the exception names it even if later IDs are missing too.
      id = R.id.tv_study_categories;
      TextView tvStudyCategories = rootView.findViewById(id);
      if (tvStudyCategories == null) {
        break missingId;
      }

      id = R.id.tv_study_categories_number;
      TextView tvStudyCategoriesNumber = rootView.findViewById(id);
      if (tvStudyCategoriesNumber == null) {
        break missingId;
      }

      id = R.id.tv_today_number;
      TextView tvTodayNumber = rootView.findViewById(id);
      if (tvTodayNumber == null) {
        break missingId;
      }

      id = R.id.tv_today_study;
      TextView tvTodayStudy = rootView.findViewById(id);
      if (tvTodayStudy == null) {
        break missingId;
      }

      id = R.id.tv_week_number;
      TextView tvWeekNumber = rootView.findViewById(id);
      if (tvWeekNumber == null) {
        break missingId;
      }

      id = R.id.tv_week_study;
      TextView tvWeekStudy = rootView.findViewById(id);
      if (tvWeekStudy == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, and a layout with a different root raises
      // ClassCastException here.
      return new CardHeadMeFragmentBinding((ConstraintLayout) rootView, flowMeHead, shareReport,
          tvStudyCategories, tvStudyCategoriesNumber, tvTodayNumber, tvTodayStudy, tvWeekNumber,
          tvWeekStudy);
    }
    // The message carries the qualified resource name, e.g. "com.bellevik.live:id/tv_week_study".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
