package com.bellevik.live.modules.main.live.common.widget.lrc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollForeverTextView extends TextView {

    boolean isPlay = false;

    public ScrollForeverTextView(Context context) {
        this(context, null);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // Marquee scrolling only works on a single line, so this must stay before the ellipsize
        // setting takes effect.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
        setHorizontallyScrolling(true);
    }

    // The marquee only runs while the view reports focus, so focus follows the play state
    @Override
    public boolean isFocused() {
        return isPlay;
    }

    void setPlay(boolean play) {
        this.isPlay = play;
        // A change of selection starts or stops the marquee; a redraw alone does neither.
        setSelected(play);
    }
}
