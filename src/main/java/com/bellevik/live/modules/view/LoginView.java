/*
 * Callback telling a login screen that WeChat login succeeded.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;

/**
 * 登录接口
 */
public interface LoginView extends BaseView {

    void onWeChatLoginSuccess();
}
