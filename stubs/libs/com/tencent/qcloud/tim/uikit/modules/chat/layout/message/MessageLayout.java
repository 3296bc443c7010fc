// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Message list of the chat screen. No IM messages arrive here, so the list stays empty. */
public class MessageLayout extends FrameLayout {
    private OnItemClickListener onItemClickListener;
    private OnPopActionClickListener popActionClickListener;

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserLeftIconLongClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onSendMessageClick(MessageInfo msg, boolean retry);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnPopActionClickListener {
        void onSendMessageClick(MessageInfo msg, boolean retry);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnPopActionClickListener getPopActionClickListener() {
        return popActionClickListener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        popActionClickListener = listener;
    }

    /** The pop menu acts on listed messages; the list is always empty, so there is no menu to show. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
    }
}
