// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Message list of the chat screen, oldest first: each row shows the sender's name (taps go to
 * onUserIconClick) and the message (taps to onMessageClick), a picture or a video's snapshot after its label.
 * Positions count from 1, after the list's header.
 */
public class MessageLayout extends ScrollView {
    /**
     * Each message becomes a plain row view in a vertical LinearLayout inside a ScrollView, and
     * rows are never recycled. In TUIKit, by contrast, MessageLayout is a RecyclerView fed by an
     * adapter.
     */
    private final LinearLayout rows;
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnPopActionClickListener popActionClickListener;
    private ShareListener shareListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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

    /** The pop menu's share action. */
    public interface ShareListener {
        void onShare(int position, MessageInfo info);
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

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        rows.removeAllViews();
        for (MessageInfo info : list) addMessage(info);
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        int position = messages.size();
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        row.setPadding(24, 12, 24, 12);
        V2TIMMessage tim = info.getTimMessage();
        TextView name = new TextView(getContext());
        name.setText((tim != null && tim.getNickName() != null ? tim.getNickName() : info.getFromUser()) + ": ");
        name.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, info);
        });
        name.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserLeftIconLongClick(v, position, info);
            return true;
        });
        TextView content = new TextView(getContext());
        content.setText(String.valueOf(info.getExtra()));
        content.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageClick(v, position, info);
        });
        content.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, info);
            return true;
        });
        row.addView(name);
        row.addView(content);
        if (info.getDataPath() != null && (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE || info.getMsgType() == MessageInfo.MSG_TYPE_VIDEO)) {
            int size = (int) (120 * getResources().getDisplayMetrics().density);
            ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.FIT_START);
            try (FileInputStream in = new FileInputStream(info.getDataPath())) {
                picture.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // a file that can't be read shows no picture
            }
            picture.setOnClickListener(v -> content.performClick());
            row.addView(picture, new LinearLayout.LayoutParams(size, size));
        }
        rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        post(() -> fullScroll(FOCUS_DOWN));
    }

    /** The action menu of a listed message: resend when sending failed, and share. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        V2TIMMessage tim = messageInfo.getTimMessage();
        if (tim != null && tim.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) menu.getMenu().add(0, 1, 0, "重发");
        menu.getMenu().add(0, 2, 0, "分享");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1 && popActionClickListener != null) popActionClickListener.onSendMessageClick(messageInfo, true);
            if (item.getItemId() == 2 && shareListener != null) shareListener.onShare(index, messageInfo);
            return true;
        });
        menu.show();
    }
}
