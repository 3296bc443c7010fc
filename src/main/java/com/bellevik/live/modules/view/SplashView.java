/*
 * Callback that gives a splash screen the config DataBean.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.ConfigBean;

public interface SplashView extends BaseView {
    void getConfigResult(ConfigBean.DataBean dataBean);
}
