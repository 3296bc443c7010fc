/*
 * Loading dialog with a transparent window that shows one message line. Back presses and taps
 * outside do not close it. setMessage returns the dialog, so calls can be chained.
 */
package com.bellevik.live.modules.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bellevik.live.R;

public class LoadingDialog extends Dialog {

    private TextView tv_text;

    public LoadingDialog(Context context) {
        super(context, R.style.disable_background_dim_dialog);
        if (getWindow() == null) return;
        // Color 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_loadding);
        tv_text = findViewById(R.id.tv_text);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(String message) {
        tv_text.setText(message);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch the dialog receives.
        return true;
    }

    /**
     * Left empty, so the back key never dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
