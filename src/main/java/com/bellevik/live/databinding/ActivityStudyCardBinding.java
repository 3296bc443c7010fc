/*
 * Gives typed access to the study-card layout: three guidelines, four images, an inner
 * ConstraintLayout and four text views. bind checks twelve IDs in declaration order, from
 * guide_horizontal_1 to tv_title_content, and the first absent one aborts with a
 * NullPointerException that names it. Only when all twelve are found does it build the holder.
 * Because the lookups run in that order, a layout missing several views reports only the earliest
 * one.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityStudyCardBinding implements ViewBinding {

  /**
   * The inflated view itself, returned by getRoot; rootStudy, by contrast, is looked up by ID
   * beneath it.
   */
  private final ConstraintLayout rootView;

  /**
   * Guideline references from the layout; this class only exposes them and sets no positions.
   */
  public final Guideline guideHorizontal1;

  public final Guideline guideHorizontal2;

  public final Guideline guideVertical;

  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView iv3;

  public final ImageView ivTitleLeft;

  /**
   * Found through findViewById with R.id.root_study, which also checks the root itself, so this
   * may be the same object as rootView if the root carries that ID.
   */
  public final ConstraintLayout rootStudy;

  public final TextView tvCardName;

  public final TextView tvStudyNum;

  public final TextView tvStudyShare;

  public final TextView tvTitleContent;

  private ActivityStudyCardBinding(ConstraintLayout rootView, Guideline guideHorizontal1,
      Guideline guideHorizontal2, Guideline guideVertical, ImageView iv1, ImageView iv2,
      ImageView iv3, ImageView ivTitleLeft, ConstraintLayout rootStudy, TextView tvCardName,
      TextView tvStudyNum, TextView tvStudyShare, TextView tvTitleContent) {
    this.rootView = rootView;
    this.guideHorizontal1 = guideHorizontal1;
    this.guideHorizontal2 = guideHorizontal2;
    this.guideVertical = guideVertical;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivTitleLeft = ivTitleLeft;
    this.rootStudy = rootStudy;
    this.tvCardName = tvCardName;
    this.tvStudyNum = tvStudyNum;
    this.tvStudyShare = tvStudyShare;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityStudyCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStudyCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is the card root itself; the optional
    // addView below attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.activity_study_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStudyCardBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each lookup assigns id before its null check, so after a break id names exactly the missing
    // view. For example, with iv_2 absent, the three guides and iv_1 have passed and the throw
    // reports iv_2.
    missingId: {
      id = R.id.guide_horizontal_1;
      Guideline guideHorizontal1 = rootView.findViewById(id);
      if (guideHorizontal1 == null) {
        break missingId;
      }

      id = R.id.guide_horizontal_2;
      Guideline guideHorizontal2 = rootView.findViewById(id);
      if (guideHorizontal2 == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guideVertical = rootView.findViewById(id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = rootView.findViewById(id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.root_study;
      ConstraintLayout rootStudy = rootView.findViewById(id);
      if (rootStudy == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_study_num;
      TextView tvStudyNum = rootView.findViewById(id);
      if (tvStudyNum == null) {
        break missingId;
      }

      id = R.id.tv_study_share;
      TextView tvStudyShare = rootView.findViewById(id);
      if (tvStudyShare == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and fields. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ActivityStudyCardBinding((ConstraintLayout) rootView, guideHorizontal1,
          guideHorizontal2, guideVertical, iv1, iv2, iv3, ivTitleLeft, rootStudy, tvCardName,
          tvStudyNum, tvStudyShare, tvTitleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
