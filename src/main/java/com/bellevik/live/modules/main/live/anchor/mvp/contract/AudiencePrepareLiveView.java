/*
 * Declares the BaseView callbacks that deliver last-room info, an uploaded cover image path, and
 * the lists of live types and tags.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.LastLiveRoomInfoBean;
import com.bellevik.live.model.LiveTypeOrTagBean;

import java.util.ArrayList;

public interface AudiencePrepareLiveView extends BaseView {
    void onLastLiveRoomInfoSuccess(LastLiveRoomInfoBean lastLiveRoomInfoBean);

    void onUpdateRoomCoverImageSuccess(String imagePath);

    void onLiveTypeListSuccess(ArrayList<LiveTypeOrTagBean> liveTypeOrTagBeans);

    void onLiveTagListSuccess(ArrayList<LiveTypeOrTagBean> liveTypeOrTagBeans);
}
