package com.bellevik.live.modules.main.live.audience.mvp;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.LecturerModel;
import com.bellevik.live.model.RePlayEventModel;
import com.bellevik.live.model.RoomInfoBean;
import com.bellevik.live.modules.main.live.audience.model.FansTagBean;
import com.bellevik.live.modules.main.live.audience.model.FinishInfoBean;
import com.bellevik.live.model.LinkMicUsersModel;
import com.bellevik.live.modules.main.live.audience.model.LotteryResultModel;
import com.bellevik.live.modules.main.live.audience.model.RoomBean;
import com.bellevik.live.modules.main.live.audience.model.ShareWriteModel;
import com.bellevik.live.net.HttpParam;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the audience side of the live room (room info, status, follow, stars,
 * shares, replay events, lottery results, link-mic queue and heartbeat).
 */
public interface LiveAudienceServer {

    /** 讲师当前直播间：lecCode, subjectCode；data 为空表示讲师当前没有房间 */
    @GET("room/api/lecturer/room")
    Observable<RoomInfoBean> getRoomInfoByLecCode(@QueryMap HttpParam param);

    /** 直播间信息：roomId（房间创建者 id）, subjectCode */
    @GET("room/api/roominfo")
    Observable<RoomBean> getRoomInfoByRoomId(@QueryMap HttpParam param);

    /** 房间状态：roomId；data 为 roomStatus（3 已结束） */
    @GET("room/api/roomstatus")
    Observable<BaseDataModel<Integer>> getRoomStatus(@QueryMap HttpParam param);

    /** 直播结束信息：roomId */
    @GET("room/api/finishinfo")
    Observable<FinishInfoBean> getFinishInfo(@QueryMap HttpParam param);

    /** 讲师资料：lecCode */
    @GET("lecturer/api/info")
    Observable<BaseDataModel<LecturerModel>> getLecturer(@QueryMap HttpParam param);

    /** 用户在该讲师下的粉丝等级：lecCode */
    @GET("room/api/user/fanstag")
    Observable<FansTagBean> getUserRoomLevel(@QueryMap HttpParam param);

    /** 关注/取消关注讲师（切换）：lecCode；data 为切换后的关注状态（1 已关注，0 未关注） */
    @FormUrlEncoded
    @POST("room/api/follow")
    Observable<BaseDataModel<Integer>> followLecturer(@FieldMap HttpParam param);

    /** 分享文案：roomId */
    @GET("room/api/sharewrite")
    Observable<BaseDataModel<ShareWriteModel>> shareWrite(@QueryMap HttpParam param);

    /** 分享成功上报：findIntroId, findOperatorType, channel, lecCode, postCode, shareType, isPlayback */
    @FormUrlEncoded
    @POST("room/api/share/report")
    Observable<BaseModel> shareSuccessWorry(@FieldMap HttpParam param);

    /** 用户分享了直播间：roomId */
    @FormUrlEncoded
    @POST("room/api/usershare")
    Observable<BaseModel> userShare(@FieldMap HttpParam param);

    /** 送星星（朋友圈分享后）：roomId */
    @FormUrlEncoded
    @POST("room/api/star/send")
    Observable<BaseModel> sendStar(@FieldMap HttpParam param);

    /** 进房消息（服务端向房间广播 AudienceEnterRoom）：roomId */
    @FormUrlEncoded
    @POST("room/api/joinroommsg")
    Observable<BaseModel> joinRoomMsg(@FieldMap HttpParam param);

    /** 回放事件消息：roomId, progress（秒） */
    @GET("room/api/replay/events")
    Observable<BaseDataModel<ArrayList<RePlayEventModel>>> getReplayEventMsg(@QueryMap HttpParam param);

    /** 保存回放事件：roomId, progress, cmd, content（消息 JSON） */
    @FormUrlEncoded
    @POST("room/api/replay/event/save")
    Observable<BaseModel> saveReplayEventMsg(@FieldMap HttpParam param);

    /** 回放片段（录屏分享）：playUrl, startTime, endTime（秒）；data 为片段的 m3u8 地址 */
    @GET("room/api/replay/clip")
    Observable<BaseDataModel<String>> getM3u8ShareUrl(@QueryMap HttpParam param);

    /** 开奖结果：lotteryId */
    @GET("bellevik-activity/live/lottery/live/lotteryResult")
    Observable<BaseDataModel<LotteryResultModel>> queryLotteryResult(@QueryMap HttpParam param);

    /** 参与抽奖：roomId；data 为状态码（0 成功） */
    @FormUrlEncoded
    @POST("bellevik-activity/live/lottery/live/joinLottery")
    Observable<BaseDataModel<Integer>> joinLottery(@FieldMap HttpParam param);

    /** 连麦开关状态：roomId；data 为 "on" / "off" */
    @GET("room/api/linkmic/status")
    Observable<BaseDataModel<String>> linkMicStatus(@QueryMap HttpParam param);

    /** 申请连麦（进入排队）：roomId */
    @FormUrlEncoded
    @POST("room/api/linkmic/push")
    Observable<BaseModel> pushLinkMic(@FieldMap HttpParam param);

    /** 退出连麦排队：roomId, userId（空为自己） */
    @FormUrlEncoded
    @POST("room/api/linkmic/pop")
    Observable<BaseModel> popLinkMic(@FieldMap HttpParam param);

    /** 结束连麦：roomId, userId（空为自己） */
    @FormUrlEncoded
    @POST("room/api/linkmic/kickout")
    Observable<BaseModel> kickout(@FieldMap HttpParam param);

    /** 连麦中的用户：roomId */
    @GET("room/api/linkmic/queue")
    Observable<LinkMicUsersModel> linkMicQueue(@QueryMap HttpParam param);

    /**
     * 直播组件推流地址：roomId, userId；data 为 pushURL（推流）与 accelerateURL（低延时播放）
     */
    @GET("room/api/mlvb/pushurl")
    Observable<BaseDataModel<Map<String, String>>> getPushUrl(@QueryMap HttpParam param);

    /** 观众心跳：roomId */
    @GET("room/api/audience/heartbeat")
    Observable<BaseModel> sendAudienceHeartBeat(@QueryMap HttpParam param);
}
