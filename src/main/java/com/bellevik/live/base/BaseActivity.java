package com.bellevik.live.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.enums.ActionCode;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.model.events.LoginEvent;
import com.bellevik.live.utils.StatusBarUtil;
import com.bellevik.live.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP screen base. onCreate runs beforeInit(), inflates getViewBinding() as the content view,
 * applies the status bar and the title line, creates the presenter, registers with EventBus and
 * then calls initData(). onQuickDestroy() runs once, as soon as the screen is known to be
 * finishing (onPause), or at the latest in onDestroy, where the presenter is detached.
 */
public abstract class BaseActivity<P extends BasePresenter, VB extends ViewBinding> extends BaseViewActivity
        implements BaseView {
    protected P mPresenter;
    protected VB viewBinding;
    private boolean quickDestroyed;

    protected abstract VB getViewBinding();

    protected abstract P createPresenter();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInit();
        viewBinding = getViewBinding();
        setContentView(viewBinding.getRoot());
        setStatusBar(Color.WHITE);
        View line = findViewById(R.id.view_title_line);
        if (line != null) {
            line.setVisibility(isShowLine() ? View.VISIBLE : View.GONE);
        }
        mPresenter = createPresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    protected void beforeInit() {
    }

    /**
     * Whether the thin line under the title bar shows.
     */
    protected boolean isShowLine() {
        return false;
    }

    /**
     * A colour with zero alpha makes the bar transparent over the content; dark icons either way.
     */
    public void setStatusBar(int color) {
        if (Color.alpha(color) == 0) {
            StatusBarUtil.immersive(this);
        } else {
            StatusBarUtil.setColor(this, color);
        }
        StatusBarUtil.darkMode(this, true);
    }

    /**
     * Results of activities that the screen started for its fragments (e.g. a web page's picker) go on to them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            quickDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        quickDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    private void quickDestroy() {
        if (!quickDestroyed) {
            quickDestroyed = true;
            onQuickDestroy();
        }
    }

    /**
     * Early release of heavy resources (players, rooms) while the screen is finishing.
     */
    protected void onQuickDestroy() {
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showSuccess(String msg) {
    }

    /**
     * -101 with a BaseModel shows the model's state message.
     */
    @Override
    public void onAction(int code, Object obj) {
        if (code == ActionCode.error_base_http_unknown && obj instanceof BaseModel && ((BaseModel) obj).state != null) {
            ToastUtil.showToast(((BaseModel) obj).state.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
    }
}
