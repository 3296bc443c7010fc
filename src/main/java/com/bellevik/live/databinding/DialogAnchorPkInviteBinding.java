/*
 * Wraps the dialog_anchor_pk_invite layout and exposes its six required child views as typed final
 * fields. Both inflate overloads end in bind. bind looks up each child by id under the given root,
 * then either builds the holder through the private constructor or throws, naming the first id it
 * could not find. bind casts the root, so it must be a ConstraintLayout.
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
import com.suke.widget.SwitchButton;

/**
 * The constructor is private and only bind calls it, so each public field refers to a view that
 * was found under the root at bind time.
 */
public final class DialogAnchorPkInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwitchButton toggleLinkMic;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLinkMic;

  @NonNull
  public final View viewLine;

  /**
   * Kept private so an instance can only come from bind, after every lookup has succeeded.
   */
  private DialogAnchorPkInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SwitchButton toggleLinkMic, @NonNull TextView tvEmpty, @NonNull TextView tvLinkMic,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.swipeRefresh = swipeRefresh;
    this.toggleLinkMic = toggleLinkMic;
    this.tvEmpty = tvEmpty;
    this.tvLinkMic = tvLinkMic;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorPkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorPkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match it, while false keeps the
    // view detached. Attachment happens below, and only on request. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_anchor_pk_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorPkInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below with its id.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each search. If recycle_view and tv_empty
      // were both absent, only recycle_view would be reported.
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toggle_link_mic;
      SwitchButton toggleLinkMic = rootView.findViewById(id);
      if (toggleLinkMic == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_link_mic;
      TextView tvLinkMic = rootView.findViewById(id);
      if (tvLinkMic == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogAnchorPkInviteBinding((ConstraintLayout) rootView, recycleView,
          swipeRefresh, toggleLinkMic, tvEmpty, tvLinkMic, viewLine);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/tv_empty
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
