/*
 * Holds direct references to the views of the fragment_anchor_live_end layout: a FrameLayout root
 * with four Flow helpers, one ImageView and twenty-four TextViews. Callers get an instance from
 * the inflate overloads, which inflate the layout and pass its root to bind, or from bind on a
 * view they already inflated. bind resolves each child by ID in the order the fields are declared
 * and throws a NullPointerException naming the first missing one. Only then does it hand all
 * references to the private constructor, so every field of a built instance is non-null.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentAnchorLiveEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Flow is a ConstraintLayout virtual helper that positions the views it references. It is held
   * here like any other child and found by the ID flow_2.
   */
  @NonNull
  public final Flow flow2;

  @NonNull
  public final Flow flow3;

  @NonNull
  public final Flow flowFirst;

  @NonNull
  public final Flow flowLast;

  /**
   * The only ImageView in this holder; bind looks it up fifth, after all four Flow helpers.
   */
  @NonNull
  public final ImageView ivAvatarBlur;

  /**
   * The six textView fields map to the IDs textView through textView6, while the tv fields map to
   * snake_case IDs.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvGainAttention;

  @NonNull
  public final TextView tvLiveDuration;

  @NonNull
  public final TextView tvLookTimes;

  @NonNull
  public final TextView tvRemarkNumber;

  @NonNull
  public final TextView tvReturnTeacherCenter;

  @NonNull
  public final TextView tvRewardsMoney;

  @NonNull
  public final TextView tvRewardsMoneyDesc;

  @NonNull
  public final TextView tvRewardsNumber;

  @NonNull
  public final TextView tvRewardsNumberDesc;

  @NonNull
  public final TextView tvRose;

  @NonNull
  public final TextView tvShareList;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvVisitNum;

  @NonNull
  public final TextView tvVisitNum1;

  @NonNull
  public final TextView tvVisitNum2;

  @NonNull
  public final TextView tvVisitNumDesc;

  /**
   * Private, with bind as the only caller, which passes the views in declared field order. Adding
   * a view means changing the field, this parameter list, the assignments and the call in bind
   * together.
   */
  private FragmentAnchorLiveEndBinding(@NonNull FrameLayout rootView, @NonNull Flow flow2,
      @NonNull Flow flow3, @NonNull Flow flowFirst, @NonNull Flow flowLast,
      @NonNull ImageView ivAvatarBlur, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView tvDurationTitle, @NonNull TextView tvEndTitle,
      @NonNull TextView tvGainAttention, @NonNull TextView tvLiveDuration,
      @NonNull TextView tvLookTimes, @NonNull TextView tvRemarkNumber,
      @NonNull TextView tvReturnTeacherCenter, @NonNull TextView tvRewardsMoney,
      @NonNull TextView tvRewardsMoneyDesc, @NonNull TextView tvRewardsNumber,
      @NonNull TextView tvRewardsNumberDesc, @NonNull TextView tvRose,
      @NonNull TextView tvShareList, @NonNull TextView tvTitle1, @NonNull TextView tvVisitNum,
      @NonNull TextView tvVisitNum1, @NonNull TextView tvVisitNum2,
      @NonNull TextView tvVisitNumDesc) {
    this.rootView = rootView;
    this.flow2 = flow2;
    this.flow3 = flow3;
    this.flowFirst = flowFirst;
    this.flowLast = flowLast;
    this.ivAvatarBlur = ivAvatarBlur;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvDurationTitle = tvDurationTitle;
    this.tvEndTitle = tvEndTitle;
    this.tvGainAttention = tvGainAttention;
    this.tvLiveDuration = tvLiveDuration;
    this.tvLookTimes = tvLookTimes;
    this.tvRemarkNumber = tvRemarkNumber;
    this.tvReturnTeacherCenter = tvReturnTeacherCenter;
    this.tvRewardsMoney = tvRewardsMoney;
    this.tvRewardsMoneyDesc = tvRewardsMoneyDesc;
    this.tvRewardsNumber = tvRewardsNumber;
    this.tvRewardsNumberDesc = tvRewardsNumberDesc;
    this.tvRose = tvRose;
    this.tvShareList = tvShareList;
    this.tvTitle1 = tvTitle1;
    this.tvVisitNum = tvVisitNum;
    this.tvVisitNum1 = tvVisitNum1;
    this.tvVisitNum2 = tvVisitNum2;
    this.tvVisitNumDesc = tvVisitNumDesc;
  }

  /**
   * Returns the same FrameLayout object that bind received as rootView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller adds the returned root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, so root is always the
    // layout's own FrameLayout. The parent is passed only so that its layout parameters apply.
    View root = inflater.inflate(R.layout.fragment_anchor_live_end, parent, false);
    // Attaching happens after inflation through addView, which throws NullPointerException if
    // parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child ID throws only once the root already sits
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorLiveEndBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every lookup below assigns id before calling findViewById, so a break always leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.flow_2;
      Flow flow2 = rootView.findViewById(id);
      if (flow2 == null) {
        break missingId;
      }

      id = R.id.flow_3;
      Flow flow3 = rootView.findViewById(id);
      if (flow3 == null) {
        break missingId;
      }

      id = R.id.flow_first;
      Flow flowFirst = rootView.findViewById(id);
      if (flowFirst == null) {
        break missingId;
      }

      id = R.id.flow_last;
      Flow flowLast = rootView.findViewById(id);
      if (flowLast == null) {
        break missingId;
      }

      id = R.id.iv_avatar_blur;
      ImageView ivAvatarBlur = rootView.findViewById(id);
      if (ivAvatarBlur == null) {
        break missingId;
      }

      // From here the lookups return TextView. The result is cast to the local's declared type, so
      // a view with a matching ID but a different class raises ClassCastException.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // After textView6 the lookups use tv_ prefixed IDs, and the order still follows the field
      // declarations.
      id = R.id.tv_duration_title;
      TextView tvDurationTitle = rootView.findViewById(id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_title;
      TextView tvEndTitle = rootView.findViewById(id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_gain_attention;
      TextView tvGainAttention = rootView.findViewById(id);
      if (tvGainAttention == null) {
        break missingId;
      }

      id = R.id.tv_live_duration;
      TextView tvLiveDuration = rootView.findViewById(id);
      if (tvLiveDuration == null) {
        break missingId;
      }

      id = R.id.tv_look_times;
      TextView tvLookTimes = rootView.findViewById(id);
      if (tvLookTimes == null) {
        break missingId;
      }

      id = R.id.tv_remark_number;
      TextView tvRemarkNumber = rootView.findViewById(id);
      if (tvRemarkNumber == null) {
        break missingId;
      }

      id = R.id.tv_return_teacher_center;
      TextView tvReturnTeacherCenter = rootView.findViewById(id);
      if (tvReturnTeacherCenter == null) {
        break missingId;
      }

      id = R.id.tv_rewards_money;
      TextView tvRewardsMoney = rootView.findViewById(id);
      if (tvRewardsMoney == null) {
        break missingId;
      }

      id = R.id.tv_rewards_money_desc;
      TextView tvRewardsMoneyDesc = rootView.findViewById(id);
      if (tvRewardsMoneyDesc == null) {
        break missingId;
      }

      id = R.id.tv_rewards_number;
      TextView tvRewardsNumber = rootView.findViewById(id);
      if (tvRewardsNumber == null) {
        break missingId;
      }

      id = R.id.tv_rewards_number_desc;
      TextView tvRewardsNumberDesc = rootView.findViewById(id);
      if (tvRewardsNumberDesc == null) {
        break missingId;
      }

      id = R.id.tv_rose;
      TextView tvRose = rootView.findViewById(id);
      if (tvRose == null) {
        break missingId;
      }

      id = R.id.tv_share_list;
      TextView tvShareList = rootView.findViewById(id);
      if (tvShareList == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_visit_num;
      TextView tvVisitNum = rootView.findViewById(id);
      if (tvVisitNum == null) {
        break missingId;
      }

      id = R.id.tv_visit_num_1;
      TextView tvVisitNum1 = rootView.findViewById(id);
      if (tvVisitNum1 == null) {
        break missingId;
      }

      id = R.id.tv_visit_num_2;
      TextView tvVisitNum2 = rootView.findViewById(id);
      if (tvVisitNum2 == null) {
        break missingId;
      }

      id = R.id.tv_visit_num_desc;
      TextView tvVisitNumDesc = rootView.findViewById(id);
      if (tvVisitNumDesc == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast to FrameLayout throws ClassCastException
      // if rootView is of any other class, before the constructor runs.
      return new FragmentAnchorLiveEndBinding((FrameLayout) rootView, flow2, flow3, flowFirst,
          flowLast, ivAvatarBlur, textView, textView2, textView3, textView4, textView5, textView6,
          tvDurationTitle, tvEndTitle, tvGainAttention, tvLiveDuration, tvLookTimes, tvRemarkNumber,
          tvReturnTeacherCenter, tvRewardsMoney, tvRewardsMoneyDesc, tvRewardsNumber,
          tvRewardsNumberDesc, tvRose, tvShareList, tvTitle1, tvVisitNum, tvVisitNum1, tvVisitNum2,
          tvVisitNumDesc);
    }
    // For example, if the four Flow helpers and iv_avatar_blur are found but textView is absent,
    // id equals R.id.textView and the remaining twenty-three lookups are skipped. The message then
    // ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
