/*
 * Maps the dialog_get_money layout onto fields for a container, two gold texts, an invite text and
 * a close view. bind treats the root itself as the container and looks up only the four remaining
 * ids. It throws NullPointerException with the resource name of the first id that is missing.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogGetMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to it rather than
   * finding a child by id. Changing the layout params or visibility of one therefore changes the
   * other.
   */
  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final TextView tvGoldDesc;

  @NonNull
  public final TextView tvGoldTitle;

  @NonNull
  public final TextView tvInviteNow;

  @NonNull
  public final View viewClose;

  private DialogGetMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layContainer, @NonNull TextView tvGoldDesc,
      @NonNull TextView tvGoldTitle, @NonNull TextView tvInviteNow, @NonNull View viewClose) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.tvGoldDesc = tvGoldDesc;
    this.tvGoldTitle = tvGoldTitle;
    this.tvInviteNow = tvInviteNow;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout layContainer = (LinearLayout) rootView;

    // The root is handled before this block, so a missing id here can only be one of the four
    // child lookups.
    int id;
    missingId: {
      id = R.id.tv_gold_desc;
      TextView tvGoldDesc = rootView.findViewById(id);
      if (tvGoldDesc == null) {
        break missingId;
      }

      id = R.id.tv_gold_title;
      TextView tvGoldTitle = rootView.findViewById(id);
      if (tvGoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_now;
      TextView tvInviteNow = rootView.findViewById(id);
      if (tvInviteNow == null) {
        break missingId;
      }

      // view_close is bound as a plain View, so any widget type works for it in the layout.
      id = R.id.view_close;
      View viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      // rootView is cast twice, once for layContainer and once for the root field. Both casts need
      // the top element to be a LinearLayout.
      return new DialogGetMoneyBinding((LinearLayout) rootView, layContainer, tvGoldDesc,
          tvGoldTitle, tvInviteNow, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
