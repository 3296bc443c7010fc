/*
 * Gives typed, final references to the eight child views of the fragment_work_details layout, plus
 * its ConstraintLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * looks each view up by id and hands them to the private constructor, and it can also be used
 * alone on a tree inflated elsewhere. A missing view stops binding with a NullPointerException
 * that names the first absent id, so a returned binding never holds a null field.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentWorkDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etWorkComment;

  @NonNull
  public final Flow flowBottom;

  @NonNull
  public final ImageView ivWorkCommentPraise;

  @NonNull
  public final ImageView ivWorkDetailShare;

  @NonNull
  public final FrameLayout layTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipWorkDetail;

  @NonNull
  public final TextView tvCommentSend;

  private FragmentWorkDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etWorkComment, @NonNull Flow flowBottom,
      @NonNull ImageView ivWorkCommentPraise, @NonNull ImageView ivWorkDetailShare,
      @NonNull FrameLayout layTab, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipWorkDetail, @NonNull TextView tvCommentSend) {
    this.rootView = rootView;
    this.etWorkComment = etWorkComment;
    this.flowBottom = flowBottom;
    this.ivWorkCommentPraise = ivWorkCommentPraise;
    this.ivWorkDetailShare = ivWorkDetailShare;
    this.layTab = layTab;
    this.recyclerView = recyclerView;
    this.swipWorkDetail = swipWorkDetail;
    this.tvCommentSend = tvCommentSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: the parent only supplies layout params, and adding by
    // hand keeps root as the inflated layout instead of the parent that an attaching inflate
    // returns. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_work_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The id is stored before each lookup so the code after the block can name the view that was
      // missing; the checks run in this order, so only the first missing one is reported. A view
      // found under this id but of another class fails with ClassCastException instead.
      id = R.id.et_work_comment;
      EditText etWorkComment = rootView.findViewById(id);
      if (etWorkComment == null) {
        break missingId;
      }

      id = R.id.flow_bottom;
      Flow flowBottom = rootView.findViewById(id);
      if (flowBottom == null) {
        break missingId;
      }

      id = R.id.iv_work_comment_praise;
      ImageView ivWorkCommentPraise = rootView.findViewById(id);
      if (ivWorkCommentPraise == null) {
        break missingId;
      }

      id = R.id.iv_work_detail_share;
      ImageView ivWorkDetailShare = rootView.findViewById(id);
      if (ivWorkDetailShare == null) {
        break missingId;
      }

      id = R.id.lay_tab;
      FrameLayout layTab = rootView.findViewById(id);
      if (layTab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swip_work_detail;
      SwipeRefreshLayout swipWorkDetail = rootView.findViewById(id);
      if (swipWorkDetail == null) {
        break missingId;
      }

      id = R.id.tv_comment_send;
      TextView tvCommentSend = rootView.findViewById(id);
      if (tvCommentSend == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentWorkDetailsBinding((ConstraintLayout) rootView, etWorkComment, flowBottom,
          ivWorkCommentPraise, ivWorkDetailShare, layTab, recyclerView, swipWorkDetail,
          tvCommentSend);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so a missing tv_comment_send is reported by that entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
