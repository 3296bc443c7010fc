package com.bellevik.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/** The app's banner (home, course, paid-course and gift pages); the Banner library view. */
@SuppressWarnings("rawtypes")
public class BannerView extends Banner {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
