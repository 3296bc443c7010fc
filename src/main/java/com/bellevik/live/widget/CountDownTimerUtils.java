package com.bellevik.live.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Countdown on a "get code" button: while it runs the button is disabled and shows the seconds
 * left; when it ends the button is enabled again with "重新获取". The optional colour and
 * backgrounds are applied while counting and at the end.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;
    private final ColorStateList finishedColor;
    private final Drawable finishedBackground;
    private int tickingColor;
    private int tickingBg;
    private int finishedBg;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        finishedColor = textView.getTextColors();
        finishedBackground = textView.getBackground();
    }

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval,
                               @ColorRes int tickingColor, @DrawableRes int tickingBg, @DrawableRes int finishedBg) {
        this(textView, millisInFuture, countDownInterval);
        this.tickingColor = tickingColor;
        this.tickingBg = tickingBg;
        this.finishedBg = finishedBg;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        if (tickingColor != 0) textView.setTextColor(ContextCompat.getColor(textView.getContext(), tickingColor));
        if (tickingBg != 0) textView.setBackgroundResource(tickingBg);
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
        textView.setTextColor(finishedColor);
        if (finishedBg != 0) {
            textView.setBackgroundResource(finishedBg);
        } else {
            textView.setBackground(finishedBackground);
        }
    }
}
