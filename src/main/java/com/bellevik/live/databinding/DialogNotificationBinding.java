/*
 * Wraps the dialog_notification layout, whose root is a FrameLayout, together with four TextViews
 * for cancel, title, open and tip content. Unlike its siblings, this binding exposes the root
 * twice: layContainer and rootView are the same object. The inflate overloads feed the root to
 * bind. bind casts the root first, then checks the four text views by ID, then builds the binding.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so layContainer == getRoot() for
   * every instance.
   */
  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTipContent;

  private DialogNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvNotificationTitle, @NonNull TextView tvOpen,
      @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.tvCancel = tvCancel;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvOpen = tvOpen;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the FrameLayout root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID.
    int id;
    missingId: {
      // The root is taken as the container without any lookup or null check. The cast happens
      // before the children are searched, so a non-FrameLayout root throws ClassCastException even
      // if text views are also missing.
      FrameLayout layContainer = (FrameLayout) rootView;

      // From here the lookups run in order: tv_cancel, tv_notification_title, tv_open,
      // tv_tip_content. The first null is the one named in the exception.
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      TextView tvNotificationTitle = rootView.findViewById(R.id.tv_notification_title);
      if (tvNotificationTitle == null) {
        id = R.id.tv_notification_title;
        break missingId;
      }

      TextView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        id = R.id.tv_open;
        break missingId;
      }

      TextView tvTipContent = rootView.findViewById(R.id.tv_tip_content);
      if (tvTipContent == null) {
        id = R.id.tv_tip_content;
        break missingId;
      }

      // The same root reference is passed twice, once as the private root and once as
      // layContainer.
      return new DialogNotificationBinding((FrameLayout) rootView, layContainer, tvCancel,
          tvNotificationTitle, tvOpen, tvTipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
