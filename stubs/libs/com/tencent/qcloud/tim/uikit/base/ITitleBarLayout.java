// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.TextView;

public interface ITitleBarLayout {
    enum POSITION { LEFT, MIDDLE, RIGHT }

    TextView getRightTitle();

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    void setTitle(String title, POSITION position);
}
