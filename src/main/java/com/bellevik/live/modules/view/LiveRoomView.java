/*
 * Callbacks that feed a live room screen: room data, end-of-live info, the lecturer, link-mic
 * status and requests, payment, follow, fans tag, subscription, courseware. Only the RoomInfoModel
 * load has a matching failure callback.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.LecturerModel;
import com.bellevik.live.model.LiveCourseBean;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.model.RoomInfoBean;
import com.bellevik.live.modules.live.model.FansTagModel;
import com.bellevik.live.modules.live.model.LinkMicUserModel;
import com.bellevik.live.modules.live.model.LiveProductModel;
import com.bellevik.live.modules.live.model.RoomInfoModel;
import com.bellevik.live.modules.live.model.RoomModel;

import java.util.ArrayList;

/**
 * 直播间页面
 */
public interface LiveRoomView extends BaseView {
    /**
     * Takes RoomInfoBean.DataBean, a different type from the RoomInfoModel that
     * onLiveRoomInfoSuccess receives.
     */
    void onLiveRoomSuccess(RoomInfoBean.DataBean roomInfo);

    void onLiveFinishInfoSuccess(RoomModel roomModels);

    void onLecturerSuccess(LecturerModel lecturerModel);

    void onLinkMicStatusSuccess(String status);

    /**
     * Delivers one LinkMicUserModel, while the next callback delivers a whole list of them.
     */
    void onRequestLinkMicSuccess(LinkMicUserModel linkMicUserModel);

    void onRequestLinkMicListSuccess(ArrayList<LinkMicUserModel> linkMicUserModels);

    /**
     * Hands back the product together with the order, so the screen knows what was paid for
     * without keeping its own state.
     */
    void onPayOrderSuccess(OrderPayModel payModel, LiveProductModel product);

    /**
     * The follow state arrives as a plain int, not a boolean.
     */
    void onFollowSuccess(int follow);

    void onFansTagSuccess(FansTagModel tagModel);

    void onSubscribeCourseSuccess();
    
    void onLiveRoomInfoSuccess(RoomInfoModel roomInfoModels);

    /**
     * The failure carries only a message string.
     */
    void onLiveRoomInfoFail(String failInfo);

    void onCourseWareSuccess(LiveCourseBean liveCourseBean);
}
