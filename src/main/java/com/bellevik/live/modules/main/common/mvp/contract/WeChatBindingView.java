/*
 * Callback telling a screen that WeChat binding succeeded.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

public interface WeChatBindingView extends BaseView {
    void onWeChatBindingSuccess();
}
