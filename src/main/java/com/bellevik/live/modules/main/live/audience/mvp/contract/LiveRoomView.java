package com.bellevik.live.modules.main.live.audience.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.LecturerModel;
import com.bellevik.live.model.LiveCourseBean;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.model.RePlayEventModel;
import com.bellevik.live.model.RoomInfoBean;
import com.bellevik.live.modules.main.live.audience.model.ApolloConfigModel;
import com.bellevik.live.modules.main.live.audience.model.FansTagModel;
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel;
import com.bellevik.live.modules.main.live.audience.model.RoomGiftModel;
import com.bellevik.live.modules.main.live.audience.model.RoomInfoModel;
import com.bellevik.live.modules.main.live.audience.model.RoomModel;
import com.bellevik.live.modules.main.live.audience.model.ShareWriteModel;
import com.bellevik.live.modules.main.live.audience.model.UserRoomInfoModel;
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery;

import java.util.ArrayList;

/**
 * 直播间页面的 View 层回调
 */
public interface LiveRoomView extends BaseView {

    /**
     * 直播间信息返回成功
     * @param data
     */
    void onLiveRoomSuccess(RoomInfoBean.DataBean data);

    /**
     * 直播间信息返回成功
     * @param roomInfoModel
     */
    void onLiveRoomInfoSuccess(RoomInfoModel roomInfoModel);

    /**
     * 直播回放课程信息
     * @param roomInfoModel
     */
    void onCourseWareSuccess(LiveCourseBean roomInfoModel);

    /**
     * 查询用户直播间角色服务成功返回
     * @param userRoomInfo
     */
    void onUserRoomInfoSuccess(UserRoomInfoModel userRoomInfo);

    /**
     * 获取房间中的牌子等级
     * @param fansTagModel
     */
    void onUserRoomLevelSuccess(FansTagModel fansTagModel);

    /**
     * 章节订阅成功
     * @param isSubscribe 是否订阅
     */
    void onSubscribeCourseSuccess(boolean isSubscribe);

    /**
     * Every method in this interface is abstract, unlike the defaulted callbacks in
     * CurrencyGiftView, so a room view must implement all of them, this one included. The type
     * code is passed through, and the interface sets no range for it.
     */
    void onShareM3u8UrlSuccess(String m3u8Url,int type);

    /**
     * 用户所需支付成功
     */
    void onPayOrderSuccess(OrderPayModel orderPayModel,LiveProductModel liveProductModel);

    /**
     * Carries no payload; the call itself is the success signal. onPayOrderSuccess above takes two
     * arguments, while CurrencyGiftView's takes one, so a class implementing both interfaces gets
     * two separate overloads.
     */
    void onSendStarSuccess();

    /**
     * 获取讲师信息成功
     * @param lecturerModel
     */
    void onLecturerSuccess(LecturerModel lecturerModel);

    /**
     * 获取 礼物 成功
     * @param rooms
     */
     void onRoomGiftsSuccess(ArrayList<RoomGiftModel> rooms);


    /**
     * 获取房间信息失败
     * @param msg
     */
    void onLiveRoomInfoFail(String msg);

    /**
     * 订阅状态请求错误
     * @param msg
     */
    void onRoomStatusFail(String msg);

    /**
     * 房间状态请求成功
     */
    void onRoomStatusSuccess(int code);

    /**
     * 需要开通
     */
    void onNeedPayLive(String msg);

    /**
     * 星星
     * @param starShareModel
     */
    void onStarShareInfoSuccess(ApolloConfigModel starShareModel);

    /**
     * 连麦状态获取成功
     * @param userRoomInfo
     */
    void onLinkMicStatusSuccess(String userRoomInfo);

    /**
     * 关注成功
     * @param position
     * @param isFollow
     */
    void onFollowSuccess(int position, boolean isFollow);

    /**
     * 兑换成功
     * @param num
     */
    void onExchangeSuccess(int num);

    /**
     * 获取分享文案成功
     * @param model
     */
    void onShareWriteSuccess(ShareWriteModel model);

    /**
     * 获取回放事件消息
     * @param models
     */
    void onReplayEventMsgSuccess(ArrayList<RePlayEventModel> models);

    /**
     * 获取回放事件消息失败
     * @param msg
     */
    void onReplayEventMsgFail(String msg);

    /**
     * 获取直播结束信息
     * @param liveFinishModel
     */
    void onLiveFinishInfoSuccess(RoomModel liveFinishModel);

    /**
     * 开奖结果
     * @param winModel
     */
    void onLotteryResultSuccess(long lecturerId, IMLottery.LotteryWinModel winModel);

    /**
     * 查询余额
     * @param coin
     */
    void onBalanceSuccess(long coin);
}
