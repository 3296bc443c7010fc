// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chat screen: title bar, message list and input box, stacked vertically. Given a chat, it shows the
 * conversation's latest messages, marks it read, adds the messages that arrive and sends what is typed.
 */
public class ChatLayout extends LinearLayout implements IMEventListener {
    private static final int HISTORY_COUNT = 20;
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private MessageInfoListener messageInfoListener;

    /** Told of a message the user picked from a message's action menu (e.g. to share it). */
    public interface MessageInfoListener {
        void onMessageInfo(int position, MessageInfo info);
    }

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Installs the default pop-menu actions: a resend sends the message again, a share goes to the MessageInfoListener. */
    public void initDefault() {
        messageLayout.setPopActionClickListener(this::sendMessage);
        messageLayout.setShareListener((position, info) -> {
            if (messageInfoListener != null) messageInfoListener.onMessageInfo(position, info);
        });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) return;
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        inputLayout.setGroup(isGroup());
        TUIKit.addIMEventListener(this);
        V2TIMValueCallback<List<V2TIMMessage>> loaded = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("加载消息失败: " + desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> list = new ArrayList<>();
                for (V2TIMMessage m : messages) list.add(MessageInfoUtil.convert(m));
                Collections.reverse(list);
                messageLayout.setMessages(list);
                markRead();
            }
        };
        // The latest HISTORY_COUNT messages are loaded once, and this stub fetches no older page
        // when the list is scrolled, unlike TUIKit, which loads more as the list reaches its top.
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, loaded);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, loaded);
    }

    public void setMessageInfoListener(MessageInfoListener listener) {
        messageInfoListener = listener;
    }

    public MessageInfoListener getMessageInfoListener() {
        return messageInfoListener;
    }

    /** Sends to this chat; the message shows once the service took it, a failure is told in a toast. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        // The retry flag is ignored in this stub: every successful send, a resend included,
        // appends the message, and nothing shows while it is in flight; TUIKit adds it at once
        // with a sending status and, on retry, resends the existing item in place.
        if (msg == null || chatInfo == null) return;
        if (msg.getTimMessage() == null) {
            ToastUtil.toastLongMessage("暂不支持发送此类消息");
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage("发送失败: " + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        msg.setFromUser(sent.getSender());
                        messageLayout.addMessage(msg);
                    }
                });
    }

    @Override
    public void onNewMessage(V2TIMMessage msg) {
        if (chatInfo == null) return;
        boolean mine = isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
        if (!mine) return;
        messageLayout.addMessage(MessageInfoUtil.convert(msg));
        markRead();
    }

    public void exitChat() {
        TUIKit.removeIMEventListener(this);
        AudioPlayer.getInstance().stopPlay();
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }
}
