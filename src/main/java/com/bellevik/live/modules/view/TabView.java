/*
 * Callback that gives a screen the home tab data as one HomeTabBean.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.HomeTabBean;

public interface TabView extends BaseView {
    void showResultTab(HomeTabBean homeTabBean);
}
