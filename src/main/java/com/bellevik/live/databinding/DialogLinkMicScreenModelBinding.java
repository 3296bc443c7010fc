/*
 * Binds the dialog_link_mic_screen_model layout and exposes its close icon, list, info text, mode
 * switch text, title and divider as final typed fields. inflate creates the view tree from the
 * layout and delegates to bind; bind can also be applied to a root inflated elsewhere. bind
 * resolves the six ids one by one and returns a binding only when every view was found; on the
 * first null it stops and throws with that id's resource name.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogLinkMicScreenModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSwitchMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private DialogLinkMicScreenModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recycleView, @NonNull TextView tvInfo,
      @NonNull TextView tvSwitchMode, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.tvInfo = tvInfo;
    this.tvSwitchMode = tvSwitchMode;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMicScreenModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicScreenModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while forcing attach to false lets the inflater size the root for that
    // parent; the real attach happens below and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_link_mic_screen_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicScreenModelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order of lookups decides which missing id gets reported; with both tv_info and view_line
    // absent, tv_info is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode;
      TextView tvSwitchMode = rootView.findViewById(id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new DialogLinkMicScreenModelBinding((ConstraintLayout) rootView, ivClose, recycleView,
          tvInfo, tvSwitchMode, tvTitle, viewLine);
    }
    // Produces a package:id/entry name from the int id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
