// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Message input box and send button of the chat screen, then the picture and video actions: they open the image
 * picker for the screen's activity, whose onActivityResult gets the picked paths ("selectItems") under
 * REQUEST_CODE_PHOTO / REQUEST_CODE_VIDEO. Keeps the ids of the users mentioned with "@".
 */
public class InputLayout extends LinearLayout {
    private static final int REQUEST_CODE_PHOTO = 1011;
    private static final int REQUEST_CODE_VIDEO = 1012;
    private final EditText inputText;
    private final List<String> atUserIds = new ArrayList<>();
    private onStartActivityListener startActivityListener;
    private MessageHandler messageHandler;
    private boolean group;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputText = new EditText(context);
        addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An "@" typed in a group chat opens the member picker.
                if (group && count == 1 && s.charAt(start) == '@' && startActivityListener != null)
                    startActivityListener.onStartGroupMemberSelectActivity();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button send = new Button(context);
        send.setMinWidth(0);
        send.setMinimumWidth(0);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = inputText.getText().toString().trim();
            if (text.isEmpty() || messageHandler == null) return;
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
            inputText.setText("");
            atUserIds.clear();
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (boolean video : new boolean[]{false, true}) {
            Button action = new Button(context);
            action.setMinWidth(0);
            action.setMinimumWidth(0);
            action.setText(video ? "视频" : "图片");
            action.setOnClickListener(v -> pick(video));
            addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void pick(boolean video) {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        ImagePicker.getInstance().setTitle(video ? "选择视频" : "选择图片").showCamera(false).showImage(!video).showVideo(video)
                .filterGif(false).setMaxCount(9).setSingleType(true).setImageLoader(new GlideLoader())
                .start(context instanceof Activity ? (Activity) context : null, video ? REQUEST_CODE_VIDEO : REQUEST_CODE_PHOTO);
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    /** Takes what the send button builds from the typed text. */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** Whether the chat is a group chat, where "@" mentions a member. */
    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        startActivityListener = listener;
    }

    public onStartActivityListener getStartActivityListener() {
        return startActivityListener;
    }

    public EditText getInputText() {
        return inputText;
    }

    public List<String> getAtUserIds() {
        return atUserIds;
    }

    /**
     * Appends a mention of the user: "@name " when isAt, else "name " (the "@" was typed already).
     * Nothing happens without both a name and a user id.
     */
    public void updateInputText(boolean isAt, String name, String userId) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userId)) return;
        atUserIds.add(userId);
        inputText.append((isAt ? "@" : "") + name + " ");
        inputText.setSelection(inputText.getText().length());
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        inputText.clearFocus();
    }
}
