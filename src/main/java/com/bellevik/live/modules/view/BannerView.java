/*
 * Callback that hands a screen the home banner data as one HomeBannerBean.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.HomeBannerBean;

public interface BannerView extends BaseView {
    void showBanner(HomeBannerBean homeBannerBean);
}
