// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** Avatar of a conversation, made from the members' icon URLs (kept here; no image loading). */
public class ConversationIconView extends ImageView {
    private final List<Object> iconUrls = new ArrayList<>();

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconUrls(List<Object> urls) {
        iconUrls.clear();
        if (urls != null) iconUrls.addAll(urls);
    }

    public List<Object> getIconUrls() {
        return iconUrls;
    }
}
