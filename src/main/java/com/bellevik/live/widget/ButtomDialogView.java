package com.bellevik.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Dialog showing the given content at the given gravity (a bottom sheet for the share panel).
 * isCancelable: a tap outside closes it; isBackCancelable: the back key closes it.
 */
public class ButtomDialogView extends Dialog {

    private final boolean mBackCancelable;

    public ButtomDialogView(Context context, View content, boolean isCancelable, boolean isBackCancelable,
                            int gravity, int width, int height) {
        super(context);
        mBackCancelable = isBackCancelable;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
    }

    @Override
    public void onBackPressed() {
        if (mBackCancelable) {
            super.onBackPressed();
        }
    }
}
