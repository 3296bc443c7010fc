/*
 * Two callbacks that each receive a CommonResultBean: one for link state, one for request state.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CommonResultBean;

public interface LinkStateView extends BaseView {
    void linkState(CommonResultBean commonResultBean);
    void  reQuestState(CommonResultBean commonResultBean);
}
