/*
 * Binds the conversation-share layout: a LinearLayout root holding a ConversationLayout from the
 * imported conversation UI module and a TextView for the empty-group state. Inflating through
 * either inflate overload ends in bind, which looks up conversation_layout and then tv_group_empty
 * and builds the binding only if both exist. A missing view leads to a NullPointerException that
 * carries the resource name of the first id not found.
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
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class ActivityConversationShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final TextView tvGroupEmpty;

  private ActivityConversationShareBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationLayout conversationLayout, @NonNull TextView tvGroupEmpty) {
    this.rootView = rootView;
    this.conversationLayout = conversationLayout;
    this.tvGroupEmpty = tvGroupEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the inflated root rather than the parent reaches bind; a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversation_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationShareBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.conversation_layout;
      // Assigning to ConversationLayout casts the found view, so the element with this id must be
      // of that type.
      ConversationLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_empty;
      TextView tvGroupEmpty = rootView.findViewById(id);
      if (tvGroupEmpty == null) {
        break missingId;
      }

      return new ActivityConversationShareBinding((LinearLayout) rootView, conversationLayout,
          tvGroupEmpty);
    }
    // id is whichever lookup returned null; with conversation_layout present but tv_group_empty
    // absent, the message names tv_group_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
