// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Message input box of the chat screen; keeps the ids of the users mentioned with "@". */
public class InputLayout extends LinearLayout {
    private final EditText inputText;
    private final List<String> atUserIds = new ArrayList<>();
    private onStartActivityListener startActivityListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputText = new EditText(context);
        addView(inputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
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
