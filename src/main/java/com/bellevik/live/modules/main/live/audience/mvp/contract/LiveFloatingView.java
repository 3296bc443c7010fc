/*
 * Callbacks for a floating gold widget: earnings results flagged by whether this is the first
 * load, a generated share poster, and a reached-limit signal. With no defaults, an implementer
 * must handle all three.
 */
package com.bellevik.live.modules.main.live.audience.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.main.live.audience.model.GoldBean;
import com.bellevik.live.modules.main.live.audience.model.GoldShareBean;

public interface LiveFloatingView extends BaseView {
    void onLiveEarningsGoldSuccess(GoldBean goldBean, boolean isFirst);

    void onGeneratePosterSuccess(GoldShareBean goldShareBean);

    void onGoldReachedLimit();
}
