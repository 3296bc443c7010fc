/*
 * Subclasses get shared screen plumbing: a reused loading dialog that is hidden before the screen
 * is destroyed, and title-bar setup that tolerates layouts without the title views. A new intent
 * is re-delivered to handleIntent, and a permissions helper is built on first use. The
 * three-argument initTitle is the path every title overload takes, while initTitleRightImage and
 * changeTitle adjust one part of the bar without resetting the rest.
 */
package com.bellevik.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.bellevik.live.R;
import com.bellevik.live.dialog.LoadingDialog;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.log.Log;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Activity base without presenter or binding: the title-bar helpers (views iv_title_left,
 * tv_title_content, tv_title_right of the title_bar layout, looked up on demand), a loading dialog,
 * toasts and a lazily created RxPermissions.
 */
public abstract class BaseViewActivity extends AppCompatActivity {
    protected Context context;
    /**
     * Built from getClass(), so log lines carry the concrete subclass's name rather than this base
     * class.
     */
    protected Log log = new Log(getClass());
    private RxPermissions rxPermissions;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so subclasses can use it from their own onCreate onward.
        context = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent(), inside handleIntent and afterwards, returns
        // the new intent instead of the one that started the screen.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Hook for screens that route by their intent (deep links); does nothing here.
     */
    protected void handleIntent(Intent intent) {
    }

    public RxPermissions getRxPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(true);
        }
        return rxPermissions;
    }

    protected void initTitle(String title) {
        // Every overload ends in the three-argument initTitle, where 0 means no left icon and an
        // empty string means no right button.
        initTitle(0, title, "");
    }

    protected void initTitleWithBack(String title) {
        initTitle(R.drawable.iv_back, title, "");
    }

    protected void initTitle(String title, String right) {
        initTitle(0, title, right);
    }

    protected void initTitle(int resLeft, String title) {
        initTitle(resLeft, title, "");
    }

    /**
     * A resLeft of 0 hides the left icon and empty right text hides the right button; both are
     * reset first so a repeated call keeps nothing from an earlier title.
     */
    protected void initTitle(int resLeft, String title, String right) {
        // Either view may be missing from a layout without the title bar, so each is checked for
        // null and skipped when absent.
        ImageView left = findViewById(R.id.iv_title_left);
        TextView rightView = findViewById(R.id.tv_title_right);
        if (left != null) {
            left.setVisibility(View.GONE);
            left.setOnClickListener(null);
            if (resLeft != 0) {
                left.setImageResource(resLeft);
                left.setVisibility(View.VISIBLE);
                left.setOnClickListener(this::onClickTitleLeft);
            }
        }
        if (rightView != null) {
            rightView.setVisibility(View.GONE);
            rightView.setOnClickListener(null);
            if (!TextUtils.isEmpty(right)) {
                rightView.setText(right);
                rightView.setVisibility(View.VISIBLE);
                rightView.setOnClickListener(this::onClickTitleRight);
            }
        }
        changeTitle(title);
    }

    /**
     * Right button with a background and an icon left of its text.
     */
    protected void initTitleWithDrawableLeft(int resLeft, String title, String right,
                                             @DrawableRes int rightBg, @DrawableRes int rightIcon) {
        // This goes through initTitle first, so an empty right text leaves the button hidden even
        // though its background and icon are still set.
        initTitle(resLeft, title, right);
        TextView rightView = findViewById(R.id.tv_title_right);
        if (rightView != null) {
            rightView.setBackgroundResource(rightBg);
            rightView.setCompoundDrawablesWithIntrinsicBounds(rightIcon, 0, 0, 0);
        }
    }

    /**
     * Shows only an image on the right button (its text is cleared).
     */
    protected void initTitleRightImage(@DrawableRes int res) {
        // This does not call initTitle, so the left icon and the title keep whatever an earlier
        // call set.
        TextView rightView = findViewById(R.id.tv_title_right);
        if (rightView != null) {
            rightView.setText("");
            rightView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(this::onClickTitleRight);
        }
    }

    protected void changeTitle(String title) {
        TextView content = findViewById(R.id.tv_title_content);
        if (content != null) {
            content.setText(title);
        }
    }

    protected void onClickTitleLeft(View v) {
        finish();
    }

    protected void onClickTitleRight(View v) {
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showLoading() {
        showLoadingDialog("加载中...", true);
    }

    public void showLoading(String message) {
        showLoadingDialog(message, true);
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        // A finishing screen gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The one dialog is reused: a second call while it shows only updates the message and the
        // cancelable flag.
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        hideLoading();
        super.onDestroy();
    }
}
