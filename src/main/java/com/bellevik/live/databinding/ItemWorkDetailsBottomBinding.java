/*
 * Binds the work-details bottom layout: a constraint Flow helper, a Space, two count texts, a
 * delete text and a rounded post-name text. inflate builds the layout and hands its root to bind,
 * which checks the six children in order and stops at the first missing one, so a returned holder
 * always has every field set.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class ItemWorkDetailsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references; it is found by id
   * like any other child.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final RoundTextView tvPostName;

  @NonNull
  public final TextView tvPraiseCount;

  private ItemWorkDetailsBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull Space space, @NonNull TextView tvCommentCount, @NonNull TextView tvDelete,
      @NonNull RoundTextView tvPostName, @NonNull TextView tvPraiseCount) {
    this.rootView = rootView;
    this.flow = flow;
    this.space = space;
    this.tvCommentCount = tvCommentCount;
    this.tvDelete = tvDelete;
    this.tvPostName = tvPostName;
    this.tvPraiseCount = tvPraiseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkDetailsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params for the root; actual attachment
    // is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.item_work_details_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkDetailsBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      // If the view with this id is not a RoundTextView, the implied cast on assignment throws
      // ClassCastException rather than breaking out of the block.
      RoundTextView tvPostName = rootView.findViewById(id);
      if (tvPostName == null) {
        break missingId;
      }

      id = R.id.tv_praise_count;
      TextView tvPraiseCount = rootView.findViewById(id);
      if (tvPraiseCount == null) {
        break missingId;
      }

      return new ItemWorkDetailsBottomBinding((ConstraintLayout) rootView, flow, space,
          tvCommentCount, tvDelete, tvPostName, tvPraiseCount);
    }
    // getResourceName yields package:type/entry, so a missing delete text, for example, gives a
    // message ending in id/tv_delete after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
