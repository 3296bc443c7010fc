/*
 * setFlows clears the row and rebuilds it. addFlow appends one 24 dp avatar, tags it with its id
 * and loads its URL through Glide. Each avatar after the first overlaps the one before it.
 */
package com.bellevik.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/** A row of round, slightly overlapping avatars. */
public class FlowLayout extends LinearLayout {

    public interface FlowAvatar {
        String getUrl();

        String getId();
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setFlows(List<? extends FlowAvatar> flows) {
        removeAllViews();
        // An empty list just leaves the row empty.
        for (FlowAvatar flow : flows) addFlow(flow);
    }

    public void addFlow(FlowAvatar flow) {
        int size = dp(24);
        RoundImageView avatar = new RoundImageView(getContext());
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The id is stored as the tag, so a caller can find an avatar with findViewWithTag.
        avatar.setTag(flow.getId());
        LayoutParams lp = new LayoutParams(size, size);
        // For example, three avatars span 24 + 18 + 18 = 60 dp.
        if (getChildCount() > 0) lp.leftMargin = -dp(6);
        addView(avatar, lp);
        Glide.with(avatar).load(flow.getUrl()).into(avatar);
    }

    private int dp(float value) {
        // The value is truncated toward zero. For example, 6 dp at a density of 2.625 is 15.75,
        // which becomes 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
