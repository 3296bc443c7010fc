// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/** Title bar: left (back), middle (title) and right text, laid out in one row. */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTitle = addTitle(context, 0, Gravity.START);
        middleTitle = addTitle(context, 1, Gravity.CENTER);
        rightTitle = addTitle(context, 0, Gravity.END);
        // The back mark is plain "<" text in this stub; TUIKit's bar shows a back-arrow icon
        // beside the left text.
        leftTitle.setText("<");
    }

    private TextView addTitle(Context context, float weight, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public TextView getLeftTitle() {
        return leftTitle;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    @Override
    public TextView getRightTitle() {
        return rightTitle;
    }

    @Override
    public void setOnLeftClickListener(OnClickListener listener) {
        // Only the left text takes the click here; TUIKit sets it on the whole left group.
        leftTitle.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                break;
            default:
                middleTitle.setText(title);
        }
    }
}
