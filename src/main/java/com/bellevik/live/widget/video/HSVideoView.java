package com.bellevik.live.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** Video player view whose start button can be taken over by a listener. */
public class HSVideoView extends JzvdStd {

    public interface Listener {
        /** @return true when the tap is handled and the video must not start */
        boolean onClickStart();
    }

    private Listener listener;

    public HSVideoView(Context context) {
        super(context);
    }

    public HSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void clickStart() {
        if (listener != null && listener.onClickStart()) return;
        super.clickStart();
    }
}
