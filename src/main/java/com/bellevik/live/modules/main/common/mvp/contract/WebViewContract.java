package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

/**
 * View of WebViewPresenter: the web pages that can bind WeChat to the signed-in account.
 */
public interface WebViewContract extends BaseView {
    void onWeChatBindingSuccess();
}
