/*
 * Declares the single callback that delivers an AnchorRoomEndInfoBean to whatever implements this
 * BaseView.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.main.live.anchor.model.AnchorRoomEndInfoBean;

public interface AnchorLiveRoomEndView extends BaseView {
    void onLiveRoomEndInfoSuccess(AnchorRoomEndInfoBean anchorRoomEndInfoBean);
}
