/*
 * View callback invoked after a WeChat login succeeds.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

public interface LoginView extends BaseView {
    void onWeChatLoginSuccess();
}
