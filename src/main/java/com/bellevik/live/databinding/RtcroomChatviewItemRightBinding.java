/*
 * Gives typed access to the two TextViews of the rtcroom_chatview_item_right layout under a
 * LinearLayout root. It looks up the same two ids as the left-side item class, so both bindings
 * expose matching field names. They share no type beyond ViewBinding, though. inflate creates the
 * view tree and bind resolves both views, throwing on the first one absent.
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

public final class RtcroomChatviewItemRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rtcRoomChatMsgMsgTv;

  @NonNull
  public final TextView rtcroomChatMsgUserAndTimeTv;

  private RtcroomChatviewItemRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rtcRoomChatMsgMsgTv, @NonNull TextView rtcroomChatMsgUserAndTimeTv) {
    this.rootView = rootView;
    this.rtcRoomChatMsgMsgTv = rtcRoomChatMsgMsgTv;
    this.rtcroomChatMsgUserAndTimeTv = rtcroomChatMsgUserAndTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcroomChatviewItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcroomChatviewItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the one-argument inflate passes a null parent, the root's layout parameters from the
    // XML are not resolved against any parent.
    View root = inflater.inflate(R.layout.rtcroom_chatview_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcroomChatviewItemRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks the message text view before the user-and-time view. The first one not found ends
      // the block and decides the error message.
      id = R.id.rtc_room_chat_msg_msg_tv;
      TextView rtcRoomChatMsgMsgTv = rootView.findViewById(id);
      if (rtcRoomChatMsgMsgTv == null) {
        break missingId;
      }
      id = R.id.rtcroom_chat_msg_user_and_time_tv;
      TextView rtcroomChatMsgUserAndTimeTv = rootView.findViewById(id);
      if (rtcroomChatMsgUserAndTimeTv == null) {
        break missingId;
      }
      // Reached only after both lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new RtcroomChatviewItemRightBinding((LinearLayout) rootView, rtcRoomChatMsgMsgTv,
          rtcroomChatMsgUserAndTimeTv);
    }
    // The numeric id is turned into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
