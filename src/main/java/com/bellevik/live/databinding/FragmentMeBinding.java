/*
 * Holds typed references to the views of the fragment_me layout: a NestedScrollView root, a nested
 * header-card binding, five ImageText entries, the round avatar, the nickname edit icon and area,
 * and the user name and time texts. Both inflate overloads end in bind, so every binding goes
 * through the same lookup. bind checks each required id in turn and builds the instance only when
 * all of them are found. The fields are final and set once in the private constructor, so a
 * binding always points at the tree it was bound against.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.ImageText;
import com.bellevik.live.widget.RoundImageView;

/**
 * Fragment「我的」
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is a binding for the included header card, built from the head_card view, not a plain
   * view reference.
   */
  @NonNull
  public final CardHeadMeFragmentBinding headCard;

  @NonNull
  public final ImageText itHistoryCourse;

  @NonNull
  public final ImageText itMyCourseWare;

  @NonNull
  public final ImageText itMySet;

  @NonNull
  public final ImageText itMyTask;

  @NonNull
  public final ImageView ivEditNickname;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RoundImageView rivUser;

  @NonNull
  public final ImageText teacherCenter;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTime;

  private FragmentMeBinding(@NonNull NestedScrollView rootView,
      @NonNull CardHeadMeFragmentBinding headCard, @NonNull ImageText itHistoryCourse,
      @NonNull ImageText itMyCourseWare, @NonNull ImageText itMySet, @NonNull ImageText itMyTask,
      @NonNull ImageView ivEditNickname, @NonNull LinearLayout llEdit,
      @NonNull RoundImageView rivUser, @NonNull ImageText teacherCenter,
      @NonNull TextView tvUserName, @NonNull TextView tvUserTime) {
    this.rootView = rootView;
    this.headCard = headCard;
    this.itHistoryCourse = itHistoryCourse;
    this.itMyCourseWare = itMyCourseWare;
    this.itMySet = itMySet;
    this.itMyTask = itMyTask;
    this.ivEditNickname = ivEditNickname;
    this.llEdit = llEdit;
    this.rivUser = rivUser;
    this.teacherCenter = teacherCenter;
    this.tvUserName = tvUserName;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to addView below. Both choices then flow into the same bind call.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_card;
      View headCard = rootView.findViewById(id);
      if (headCard == null) {
        break missingId;
      }
      // The found header view is handed to CardHeadMeFragmentBinding.bind before the other ids are
      // checked, so anything that call throws comes out first.
      CardHeadMeFragmentBinding binding_headCard = CardHeadMeFragmentBinding.bind(headCard);

      id = R.id.it_history_course;
      ImageText itHistoryCourse = rootView.findViewById(id);
      if (itHistoryCourse == null) {
        break missingId;
      }

      id = R.id.it_my_course_ware;
      ImageText itMyCourseWare = rootView.findViewById(id);
      if (itMyCourseWare == null) {
        break missingId;
      }

      id = R.id.it_my_set;
      ImageText itMySet = rootView.findViewById(id);
      if (itMySet == null) {
        break missingId;
      }

      id = R.id.it_my_task;
      ImageText itMyTask = rootView.findViewById(id);
      if (itMyTask == null) {
        break missingId;
      }

      id = R.id.iv_edit_nickname;
      ImageView ivEditNickname = rootView.findViewById(id);
      if (ivEditNickname == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.riv_user;
      RoundImageView rivUser = rootView.findViewById(id);
      if (rivUser == null) {
        break missingId;
      }

      id = R.id.teacher_center;
      ImageText teacherCenter = rootView.findViewById(id);
      if (teacherCenter == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      TextView tvUserTime = rootView.findViewById(id);
      if (tvUserTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the layout root is not a NestedScrollView.
      return new FragmentMeBinding((NestedScrollView) rootView, binding_headCard, itHistoryCourse,
          itMyCourseWare, itMySet, itMyTask, ivEditNickname, llEdit, rivUser, teacherCenter,
          tvUserName, tvUserTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
