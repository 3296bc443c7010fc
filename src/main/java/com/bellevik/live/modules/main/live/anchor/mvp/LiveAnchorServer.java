/*
 * Declares the Retrofit HTTP API for the broadcaster side of a live room: room setup, start and
 * close, heartbeat, link-mic control, music and sound effects, lottery, audience and share data.
 * Each method returns an RxJava Observable, and Retrofit sends the request only when that
 * Observable is subscribed. Requests use three styles: a caller-built RequestBody, form fields
 * from an HttpParam through @FieldMap, or query parameters through @QueryMap. Some body calls also
 * add a sessionId query parameter. Paths with a leading slash resolve from the host root, while
 * the rest join the base URL's path.
 */
package com.bellevik.live.modules.main.live.anchor.mvp;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.AnchorConfBean;
import com.bellevik.live.model.AnchorSelfLiveSettingBean;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.LastLiveRoomInfoBean;
import com.bellevik.live.model.LiveTypeOrTagBean;
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryConfigModel;
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryQuickDefaultConfModel;
import com.bellevik.live.modules.main.live.anchor.model.ActiveAnchorModel;
import com.bellevik.live.modules.main.live.anchor.model.AnchorRoomEndInfoBean;
import com.bellevik.live.modules.main.live.anchor.model.AnchorSettingBean;
import com.bellevik.live.modules.main.live.anchor.model.AnchorUserInfoBean;
import com.bellevik.live.modules.main.live.anchor.model.FansModel;
import com.bellevik.live.modules.main.live.anchor.model.LinkMicActiveModel;
import com.bellevik.live.modules.main.live.anchor.model.MusicModel;
import com.bellevik.live.modules.main.live.anchor.model.MusicTagModel;
import com.bellevik.live.modules.main.live.anchor.model.ShareDataModel;
import com.bellevik.live.modules.main.live.anchor.model.SoundEffectModel;
import com.bellevik.live.modules.main.live.anchor.model.UserListModel;
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery;
import com.bellevik.live.net.HttpParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveAnchorServer {


    /**
     * Type and tag lookups share one shape: a caller-built RequestBody goes in, and a
     * BaseDataModel wrapping an ArrayList of LiveTypeOrTagBean comes out.
     */
    @POST("gateway/api/live/room/type")
    Observable<BaseDataModel<ArrayList<LiveTypeOrTagBean>>> getLiveType(@Body RequestBody requestBody);

    @POST("gateway/api/live/room/tag")
    Observable<BaseDataModel<ArrayList<LiveTypeOrTagBean>>> getLiveTag(@Body RequestBody requestBody);

    /**
     * This gateway start call takes a body and returns AnchorSelfLiveSettingBean. The form-based
     * startAnchorRoomPusher further down posts to room/api/anchor/start and returns
     * AnchorSettingBean instead.
     */
    @POST("gateway/api/live/room/start")
    Observable<BaseDataModel<AnchorSelfLiveSettingBean>> getAnchorSelfLiveSetting(@Body RequestBody requestBody);

    @POST("gateway/api/live/room/last/info")
    Observable<BaseDataModel<LastLiveRoomInfoBean>> getLastLiveInfo(@Body RequestBody requestBody);

    @POST("gateway/api/live/tencent/c2c/custom")
    Observable<BaseModel> uploadC2CCustom(@Body RequestBody requestBody);

    /**
     * The leading slash resolves this path from the host root, so any path segment in the base URL
     * is skipped here but kept for the room/api calls around it.
     */
    @GET("/room/api/anchor/heartbeat")
    Observable<BaseModel> sendAnchorHeartBeat(@QueryMap HttpParam httpParam);

    @FormUrlEncoded
    @POST("room/api/anchor/finish")
    Observable<BaseModel> finishAnchorLive(@FieldMap HttpParam httpParam);

    @FormUrlEncoded
    @POST("room/api/roomusers")
    Observable<BaseModel> getRoomUsers(@FieldMap HttpParam httpParam);

    /**
     * Posts to the fanslist path and maps the reply's data to a List of FansModel.
     */
    @FormUrlEncoded
    @POST("room/api/fanslist")
    Observable<BaseDataModel<List<FansModel>>> getRewardList(@FieldMap HttpParam httpParam);

    //被动连麦 推拉流
    @FormUrlEncoded
    @POST("room/api/anchor/linkmic/eventpush")
    Observable<BaseModel> eventPushLinkMic(@FieldMap HttpParam httpParam);

    /**
     * 踢连麦人 接口V2
     */
    @FormUrlEncoded
    @POST("room/api/anchor/linkmic/kickout/v2")
    Observable<BaseModel> kickoutV2(@FieldMap HttpParam httpParam);

    /**
     * 合流
     */
    @FormUrlEncoded
    @POST("room/api/anchor/linkmic/mixstream")
    Observable<BaseModel> mixStream(@FieldMap HttpParam httpParam);

    /**
     * 合流 V2
     */
    @FormUrlEncoded
    @POST("room/api/anchor/linkmic/mixstream/v2")
    Observable<BaseModel> mixStreamV2(@FieldMap HttpParam httpParam);

    /**
     * 被动连麦 V2
     */
    @FormUrlEncoded
    @POST("room/api/anchor/linkmic/pop/v2")
    Observable<BaseModel> popLinkMicAnchor(@FieldMap HttpParam httpParam);

    /**
     * Link-mic calls here send form fields and expect only a BaseModel reply. The layout switch
     * further down is the exception, returning BaseDataModel<Object>.
     */
    @FormUrlEncoded
    @POST("room/api/anchor/linkmic/statepush")
    Observable<BaseModel> updateLinkMicStatus(@FieldMap HttpParam httpParam);

    /**
     * 推流
     */
    @FormUrlEncoded
    @POST("room/api/anchor/start")
    Observable<AnchorSettingBean> startAnchorRoomPusher(@FieldMap HttpParam httpParam);

    @GET("lecturer/api/getLecturerLiveRoomInfo")
    Observable<AnchorUserInfoBean> getLecturerLiveRoomInfo(@QueryMap HttpParam httpParam);

    /**
     * 后台配置
     */
    @FormUrlEncoded
    @POST("room/api/anchor/room/setting")
    Observable<AnchorSettingBean> getAnchorRoomSetting(@FieldMap HttpParam httpParam);

    /**
     * Sits under user/api rather than room/api but uses the same form encoding.
     */
    @FormUrlEncoded
    @POST("user/api/user/userOpinion")
    Observable<BaseModel> postLiveOpinion(@FieldMap HttpParam httpParam);

    /**
     * Sound effects arrive as an ArrayList inside BaseDataModel. The music list calls that follow
     * declare List instead.
     */
    @FormUrlEncoded
    @POST("room/api/interactSoundList")
    Observable<BaseDataModel<ArrayList<SoundEffectModel>>> querySoundList(@FieldMap HttpParam httpParam);
    /**
     *query the list of music of choose song
     */
    @GET("search/api/music/queryChooseMusicList")
    Observable<BaseDataModel<List<MusicModel>>> queryChooseMusicList(@QueryMap HttpParam httpParam);

    /**
     * call a song/cancel a song/topping the song
     */
    @POST("search/api/music/playChooseMusic")
    Observable<BaseDataModel<MusicModel>> chooseMusicStatus(@Query("sessionId") String session, @Body RequestBody requestBody);

    //获取音乐
    @POST("search/api/query/music")
    Observable<BaseDataModel<List<MusicModel>>> getMusicData(@Body RequestBody requestBody);

    /**
     * 音乐标签
     */
    @GET("search/api/query/music/taglist")
    Observable<BaseDataModel<List<MusicTagModel>>> queryMusicTagList(@QueryMap HttpParam httpParam);

    /**
     * 音乐引用记录
     */
    @FormUrlEncoded
    @POST("room/api/addMusicQuoteCnt")
    Observable<BaseModel> addMusicQuoteCnt(@FieldMap HttpParam httpParam);

    /**
     * Anchor configuration comes through the gateway with a body, separately from the form-based
     * room setting call.
     */
    @POST("gateway/api/live/config/anchor")
    Observable<BaseDataModel<AnchorConfBean>> getAnchorConfig(@Body RequestBody requestBody);

    /**
     * The reply is AnchorRoomEndInfoBean itself, so its counters are read through getData(), which
     * callers must check for null.
     */
    @GET("room/api/room/getRoomLiveDataInfo")
    Observable<AnchorRoomEndInfoBean> getLiveRoomEndInfo(@QueryMap HttpParam httpParam);

    //抽奖
    @POST("/bellevik-activity/live/lottery/lecturer/queryLotterySettingData")
    Observable<BaseDataModel<LotteryConfigModel>> queryLotterySetting(@Query("sessionId") String sessionId,
                                                                      @Body RequestBody requestBody);

    /**
     * 获取抽奖默认配置
     */
    @POST("/bellevik-activity/live/lottery/lecturer/defaultConfig")
    Observable<BaseDataModel<LotteryQuickDefaultConfModel>> queryQuickDefaultConfig(@Query("sessionId") String sessionId,
                                                                                    @Body RequestBody requestBody);
    /**
     * 提前结束
     */
    @POST("/bellevik-activity/live/lottery/live/lottery/finish")
    Observable<BaseDataModel<Map<String,String>>> earlierOpenLottery(@Query("sessionId") String sessionId,
                                                                     @Body RequestBody requestBody);

    /**
     * 发起抽奖
     */
    @POST("/bellevik-activity/live/lottery/lecturer/initiateLottery")
    Observable<BaseDataModel<IMLottery.LotteryPrizeModel>> initiateLottery(@Query("sessionId") String sessionId,
                                                                           @Body RequestBody requestBody);

    /**
     * 查询房间直播中的主播
     */
    @FormUrlEncoded
    @POST("room/api/queryInLivingAnchorList")
    Observable<BaseDataModel<ArrayList<ActiveAnchorModel>>> queryInLivingAnchorList(@FieldMap HttpParam params);

    /**
     * 查看可连麦的用户列表
     */
    @FormUrlEncoded
    @POST("room/api/activeLinkMicUserList")
    Observable<BaseDataModel<ArrayList<LinkMicActiveModel>>> activeLinkMicUserList(@FieldMap HttpParam params);

    /**
     * 切换连麦画面模式
     */
    @FormUrlEncoded
    @POST("room/api/anchor/linkmic/chgMixStreamLayout")
    Observable<BaseDataModel<Object>> switchLinkMicScreenMode(@FieldMap HttpParam params);



    /**
     * Sent as a GET, so the parameters travel in the URL query rather than a body; the reply data
     * maps to a HashMap of strings.
     */
    @GET("lecturer/api/addBlackList")
    Observable<BaseDataModel<HashMap<String, String>>> addBlackList(@QueryMap HttpParam httpParam);

    /**
     * The counters land in ShareDataModel, which has getters only.
     */
    @GET("room/api/getRoomShareData")
    Observable<BaseDataModel<ShareDataModel>> queryRoomShareData(@QueryMap HttpParam httpParam);

    /**
     * Served from course/api; UserListModel exposes userList and pv through getters.
     */
    @GET("course/api/user/list")
    Observable<BaseDataModel<UserListModel>> queryUserList(@QueryMap HttpParam httpParam);

    @GET("room/api/callWxGroupFans")
    Observable<BaseModel> callWxGroupFans(@QueryMap HttpParam httpParam);

    /**
     * Room close goes through the gateway with a body, separately from the form-based
     * finishAnchorLive on room/api.
     */
    @POST("gateway/api/live/room/close")
    Observable<BaseModel> closeLiveRoom(@Body RequestBody body);

}
