/*
 * Builds a centered LinearLayout that holds an ImageView and then a TextView, filled from
 * android:src and android:text. The LinearLayout superclass reads android:orientation, so the icon
 * sits above or to the left of the text.
 */
package com.bellevik.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Menu row / grid entry: an icon (android:src) above or beside (android:orientation) a text
 * (android:text).
 */
public class ImageText extends LinearLayout {
    private final TextView textView;

    public ImageText(Context context) {
        this(context, null);
    }

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Indexes 0 and 1 read below follow the order of this attribute list, src then text; an
        // unset attribute gives a null drawable or null text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(a.getDrawable(0));
        textView = new TextView(context);
        textView.setText(a.getText(1));
        a.recycle();
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextView(CharSequence text) {
        textView.setText(text);
    }
}
