/*
 * Wraps the inflated dialog_more_info layout as a ConstraintLayout root plus thirteen typed child
 * references: a Flow, a close ImageView, ten TextViews and a plain View. Callers reach each widget
 * without searching the tree. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. bind resolves every view by ID in a fixed order and throws rather than
 * build a partly filled object. All fields are final and set once, so a binding stays tied to one
 * view tree, and holding it keeps that tree reachable.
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

public final class DialogMoreInfoBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout's Flow helper arranges the widgets it references instead of drawing anything
   * itself, so changing its settings moves the tiles around it.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBeautySwitch;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvCourseWare;

  @NonNull
  public final TextView tvDanmuSwitch;

  @NonNull
  public final TextView tvEnterGroup;

  @NonNull
  public final TextView tvInviteFollow;

  @NonNull
  public final TextView tvLinkMicScreenMode;

  @NonNull
  public final TextView tvRequirePraise;

  @NonNull
  public final TextView tvShopping;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ImageView ivClose, @NonNull TextView tvBeautySwitch, @NonNull TextView tvBlackList,
      @NonNull TextView tvCourseWare, @NonNull TextView tvDanmuSwitch,
      @NonNull TextView tvEnterGroup, @NonNull TextView tvInviteFollow,
      @NonNull TextView tvLinkMicScreenMode, @NonNull TextView tvRequirePraise,
      @NonNull TextView tvShopping, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivClose = ivClose;
    this.tvBeautySwitch = tvBeautySwitch;
    this.tvBlackList = tvBlackList;
    this.tvCourseWare = tvCourseWare;
    this.tvDanmuSwitch = tvDanmuSwitch;
    this.tvEnterGroup = tvEnterGroup;
    this.tvInviteFollow = tvInviteFollow;
    this.tvLinkMicScreenMode = tvLinkMicScreenMode;
    this.tvRequirePraise = tvRequirePraise;
    this.tvShopping = tvShopping;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view to add to a window or container; the public fields are descendants of it
    // (or, in other layouts, the root itself).
    return rootView;
  }

  @NonNull
  public static DialogMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout_width and layout_height attributes are dropped and the container it is later added to
    // decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false on purpose: the parent still supplies matching
    // LayoutParams, but the call returns the layout's own root, which bind needs; attaching here
    // would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_more_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID.
    int id;
    // Each lookup either falls through to the next or stores the missing ID and jumps past the
    // return. That jump is the only way out of the block without returning, which is why id is
    // always assigned below it. For example, if both iv_close and tv_title are absent, the error
    // names iv_close because it is checked first.
    missingId: {
      Flow flow = rootView.findViewById(R.id.flow);
      if (flow == null) {
        id = R.id.flow;
        break missingId;
      }

      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      TextView tvBeautySwitch = rootView.findViewById(R.id.tv_beauty_switch);
      if (tvBeautySwitch == null) {
        id = R.id.tv_beauty_switch;
        break missingId;
      }

      TextView tvBlackList = rootView.findViewById(R.id.tv_black_list);
      if (tvBlackList == null) {
        id = R.id.tv_black_list;
        break missingId;
      }

      TextView tvCourseWare = rootView.findViewById(R.id.tv_course_ware);
      if (tvCourseWare == null) {
        id = R.id.tv_course_ware;
        break missingId;
      }

      TextView tvDanmuSwitch = rootView.findViewById(R.id.tv_danmu_switch);
      if (tvDanmuSwitch == null) {
        id = R.id.tv_danmu_switch;
        break missingId;
      }

      TextView tvEnterGroup = rootView.findViewById(R.id.tv_enter_group);
      if (tvEnterGroup == null) {
        id = R.id.tv_enter_group;
        break missingId;
      }

      TextView tvInviteFollow = rootView.findViewById(R.id.tv_invite_follow);
      if (tvInviteFollow == null) {
        id = R.id.tv_invite_follow;
        break missingId;
      }

      TextView tvLinkMicScreenMode = rootView.findViewById(R.id.tv_link_mic_screen_mode);
      if (tvLinkMicScreenMode == null) {
        id = R.id.tv_link_mic_screen_mode;
        break missingId;
      }

      TextView tvRequirePraise = rootView.findViewById(R.id.tv_require_praise);
      if (tvRequirePraise == null) {
        id = R.id.tv_require_praise;
        break missingId;
      }

      TextView tvShopping = rootView.findViewById(R.id.tv_shopping);
      if (tvShopping == null) {
        id = R.id.tv_shopping;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      // The cast runs only after all thirteen children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogMoreInfoBinding((ConstraintLayout) rootView, flow, ivClose, tvBeautySwitch,
          tvBlackList, tvCourseWare, tvDanmuSwitch, tvEnterGroup, tvInviteFollow,
          tvLinkMicScreenMode, tvRequirePraise, tvShopping, tvTitle, viewLine);
    }
    // Turns the numeric ID into its package:id/name resource name for the message; an ID unknown
    // to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
