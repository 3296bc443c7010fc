/*
 * Loading dialog that shows a message over a transparent, undimmed background and cannot be
 * dismissed by the user, only by code.
 */
package com.bellevik.live.dialog;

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
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            setContentView(R.layout.dialog_loadding);
            // The message view is looked up only when a window exists.
            tv_text = findViewById(R.id.tv_message);
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Returns the dialog so calls can be chained before show().
     */
    public LoadingDialog setMessage(String message) {
        tv_text.setText(message);
        return this;
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
