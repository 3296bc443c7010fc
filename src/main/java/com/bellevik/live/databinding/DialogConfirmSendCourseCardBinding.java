/*
 * Gives typed access to the views of the dialog_confirm_send_course_card layout, including a Flow
 * helper and a ConversationIconView from the chat UI library. inflate builds the tree and hands
 * its root to bind. bind resolves nine views by id in a fixed order and throws on the first miss,
 * so a built instance never holds a null field.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

public final class DialogConfirmSendCourseCardBinding implements ViewBinding {
  /**
   * The root stays a RelativeLayout because bind casts the passed view to that type. A layout
   * whose top element changes type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Flow flowCard;

  @NonNull
  public final ConversationIconView iconView;

  @NonNull
  public final ImageView ivShareCard;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSendCancel;

  @NonNull
  public final TextView tvSendConfirm;

  @NonNull
  public final TextView tvSendWho;

  @NonNull
  public final View viewLine;

  private DialogConfirmSendCourseCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Flow flowCard, @NonNull ConversationIconView iconView, @NonNull ImageView ivShareCard,
      @NonNull TextView tvCardTitle, @NonNull TextView tvGroupName, @NonNull TextView tvSendCancel,
      @NonNull TextView tvSendConfirm, @NonNull TextView tvSendWho, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flowCard = flowCard;
    this.iconView = iconView;
    this.ivShareCard = ivShareCard;
    this.tvCardTitle = tvCardTitle;
    this.tvGroupName = tvGroupName;
    this.tvSendCancel = tvSendCancel;
    this.tvSendConfirm = tvSendConfirm;
    this.tvSendWho = tvSendWho;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSendCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSendCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterward lets the parent supply
    // LayoutParams. It also keeps the returned root the inflated view itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_confirm_send_course_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSendCourseCardBinding bind(@NonNull View rootView) {
    // On failure, id holds the id of the first view that was not found.
    int id;
    // Each step writes id before searching, so breaking out leaves id pointing at the missing
    // view. If icon_view is absent, id is R.id.icon_view and the seven lookups after it are
    // skipped.
    missingId: {
      id = R.id.flow_card;
      // findViewById searches the root and all its descendants and returns null when nothing
      // matches, which is what the check below relies on.
      Flow flowCard = rootView.findViewById(id);
      if (flowCard == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ConversationIconView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_share_card;
      ImageView ivShareCard = rootView.findViewById(id);
      if (ivShareCard == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_send_cancel;
      TextView tvSendCancel = rootView.findViewById(id);
      if (tvSendCancel == null) {
        break missingId;
      }

      id = R.id.tv_send_confirm;
      TextView tvSendConfirm = rootView.findViewById(id);
      if (tvSendConfirm == null) {
        break missingId;
      }

      id = R.id.tv_send_who;
      TextView tvSendWho = rootView.findViewById(id);
      if (tvSendWho == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogConfirmSendCourseCardBinding((RelativeLayout) rootView, flowCard, iconView,
          ivShareCard, tvCardTitle, tvGroupName, tvSendCancel, tvSendConfirm, tvSendWho, viewLine);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. This
    // call runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
