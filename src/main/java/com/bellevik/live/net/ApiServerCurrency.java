/*
 * Declares the app's REST endpoints as a Retrofit service interface; ApiRetrofit passes it to
 * retrofit.create, and the resulting proxy also serves every method inherited from the nine
 * feature interfaces it extends. Each method maps to one HTTP call, with parameters sent as form
 * fields (@FieldMap), URL query parameters (@QueryMap or @Query) or a caller-built body (@Body).
 * Gson turns the JSON reply into the declared type. The returned Observables are cold: nothing is
 * sent until subscription, and with RxJava2CallAdapterFactory.create() the call runs on the
 * subscribing thread, so callers choose the scheduler.
 */
package com.bellevik.live.net;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.AllRootSkuBean;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.CategoriesBean;
import com.bellevik.live.model.CategorySKUBean;
import com.bellevik.live.model.ClassifyNodeBean;
import com.bellevik.live.model.CommonResultBean;
import com.bellevik.live.model.ConfigBean;
import com.bellevik.live.model.CosResultBean;
import com.bellevik.live.model.CourseBean;
import com.bellevik.live.model.CourseModel;
import com.bellevik.live.model.CourseTableBean;
import com.bellevik.live.model.FaceOrderBean;
import com.bellevik.live.model.LecturerListBean;
import com.bellevik.live.model.LiveRewardListBean;
import com.bellevik.live.model.MessageListBean;
import com.bellevik.live.model.MsgCountModel;
import com.bellevik.live.model.MyCourseBean;
import com.bellevik.live.model.PaidCourseBean;
import com.bellevik.live.model.SearchBean;
import com.bellevik.live.model.StudentListBean;
import com.bellevik.live.model.StudyReportBean;
import com.bellevik.live.model.UserCashBean;
import com.bellevik.live.model.UserInfoResult;
import com.bellevik.live.modules.main.home.mvp.HomeServer;
import com.bellevik.live.modules.main.live.anchor.mvp.LiveAnchorServer;
import com.bellevik.live.modules.main.live.audience.model.GoldBean;
import com.bellevik.live.modules.main.live.audience.model.GoldShareBean;
import com.bellevik.live.modules.main.live.audience.model.LotteryRecordListBean;
import com.bellevik.live.modules.main.live.audience.mvp.CurrencyGiftServer;
import com.bellevik.live.modules.main.live.audience.mvp.LiveAudienceServer;
import com.bellevik.live.modules.main.live.common.LiveServer;
import com.bellevik.live.modules.main.me.mvp.UserHomePageServer;
import com.bellevik.live.modules.main.ugc.workpost.mvp.WorkPostServer;
import com.bellevik.live.modules.main.ugc.wroks.mvp.WorksServer;
import com.bellevik.live.modules.teacher.mvp.server.TeacherServer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit by default checks each method's annotations only on its first call, so a malformed
 * declaration here or in an extended interface fails then rather than when the proxy is created.
 */
public interface ApiServerCurrency extends LiveAnchorServer,
        LiveAudienceServer,
        CurrencyGiftServer,
        LiveServer,
        HomeServer,
        TeacherServer,
        WorkPostServer,
        UserHomePageServer,
        WorksServer {

    /**
     * TreeMap keeps its keys sorted, so the form fields go out in ascending key order, and
     * Retrofit throws if the map holds a null key or value. The explicit Content-Type header
     * replaces the form default so that the utf-8 charset is declared.
     */
    @FormUrlEncoded
    @POST("auth/api/userlogin")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    Observable<UserInfoResult> login(@FieldMap TreeMap<String, Object> taps);

    /**
     * 账号一键登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("auth/api/native/oneKeyLogin")
    Observable<UserInfoResult> oneKeyLogin(@FieldMap HttpParam params);

    /**
     * 绑定手机号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/phone/bundle")
    Observable<UserInfoResult> bundlePhone(@FieldMap HttpParam params);


    /**
     * 获取上传凭证
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/uploadCredential")
    Observable<CosResultBean> getCredential(@FieldMap HttpParam param);

    /**
     * 微信登录服务器地址
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("auth/api/wechat/nativelogin")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    Observable<UserInfoResult> weixinLogin(@FieldMap TreeMap<String, Object> fields);

    /**
     * 微信绑定手机号
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("auth/api/wechat/bundle")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    Observable<UserInfoResult> bindingWeChat(@FieldMap HttpParam fields);


    /**
     * 动态登录获取手机验证码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("auth/api/dynamicget")
    Observable<BaseModel> getPhoneCode(@FieldMap TreeMap<String, Object> map);


    /**
     * 动码登录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("auth/api/dynamiclogin")
    Observable<UserInfoResult> codeLogin(@FieldMap TreeMap<String, Object> map);

    /**
     * 用户信息查询【单个详情】
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/query")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    Observable<UserInfoResult> getUserInform(@FieldMap HttpParam param);

    /**
     * 全局配置项接口（用于客户端快速接入业务配置）
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    @POST("config/api/getconf")
    Observable<ConfigBean> getConfig(@FieldMap HttpParam param);

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    @POST("forum/api/multipostreply")
    Observable<CosResultBean> getCos(@FieldMap HttpParam param);

    /**
     * Its path is the callback sub-path of getCos's endpoint, and the reply is parsed as
     * CommonResultBean rather than CosResultBean.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    @POST("forum/api/multipostreply/callback")
    Observable<CommonResultBean> getCosBackCall(@FieldMap HttpParam param);

    /**
     * 修改个人信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/update")
    Observable<BaseModel> updateUserInfo(@FieldMap HttpParam param);

    /**
     * 个人中心-我预约的课
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/getusercourselist")
    Observable<CourseTableBean> queryCourseTable(@FieldMap HttpParam param);

    /**
     * 查询关注的课程
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})//设置请求头
    @POST("user/api/queryFollows")
    Observable<MyCourseBean> queryFollows(@FieldMap HttpParam param);

    /**
     * 考证学习报告
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/getreport")
    Observable<StudyReportBean> queryStudyReport(@FieldMap HttpParam param);


    /**
     * 查询已关注讲师
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/lecturer/api/query/forumlist")
    Observable<MyCourseBean> queryTeachers(@FieldMap HttpParam param);

    /**
     * 根据行业分类找下属的课程内容体系
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/course/api/queryAllSku")
    Observable<ClassifyNodeBean> queryAllSku(@FieldMap HttpParam param);

    /**
     * 查询所有一级导航分类
     *
     * @param param
     * @return
     */
    @GET("course/api/queryAllRootSku")
    Observable<AllRootSkuBean> queryAllRootSku(@QueryMap HttpParam param);


    @GET("course/api/queryByRootSkuId")
    Observable<BaseDataModel<ArrayList<CourseModel>>> queryByRootSkuId(@QueryMap HttpParam param);

    /**
     * 查询系列课
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/course/api/querySkuSubjectList")
    Observable<CourseBean> querySkuSubjectList(@FieldMap HttpParam param);

    /**
     * 查询付费课程
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("course/api/chargeSubjectList")
    Observable<PaidCourseBean> chargeSubjectList(@FieldMap HttpParam param);


    /**
     * 订阅课程
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/subscribe/api/subscribecourse")
    Observable<BaseModel> subscribeCourse(@FieldMap HttpParam param);

    /**
     * 报名系列课
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/signUpSubject")
    Observable<BaseModel> signUpSubject(@FieldMap HttpParam param);

    /**
     * 点击报名主课程
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/signUpByRootSkuId")
    Observable<BaseModel> signUpByRootSkuId(@FieldMap HttpParam param);

    /**
     * 取消课程
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/cancelSignUpSubject")
    Observable<BaseModel> cancelSignUpSubject(@FieldMap HttpParam param);

    /**
     * 用户关注讲师
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/joingroup")
    Observable<BaseModel> insertLecturer(@FieldMap HttpParam param);

    /**
     * 讲师-考证
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/lecturer/api/querybyskuids")
    Observable<LecturerListBean> showLecturer(@FieldMap HttpParam param);

    /**
     * 课程-取消关注
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/unfollow")
    Observable<BaseModel> cancelFollows(@FieldMap HttpParam param);

    /**
     * 课程-关注
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/api/follow")
    Observable<BaseModel> addFollows(@FieldMap HttpParam param);

    /**
     * 注册推送clientId
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/push/api/insertclient")
    Observable<BaseModel> registPushCid(@FieldMap HttpParam param);

    /**
     * 删除推送clientId
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/push/api/removeClient")
    Observable<BaseModel> removePushCid(@FieldMap HttpParam param);

    /**
     * 获取消息列表
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/push/api/pushlist")
    Observable<MessageListBean> getMessageList(@FieldMap HttpParam param);

    /**
     * 更新消息为已读
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/push/api/updatestatus")
    Observable<BaseModel> updateMsgStatus(@FieldMap HttpParam param);

    /**
     * 批量消息为已读
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/push/api/readAllMsg")
    Observable<BaseModel> readAllMsg(@FieldMap HttpParam param);

    /**
     * 未读消息数量
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/push/api/unreadcount")
    Observable<MsgCountModel> unreadCount(@FieldMap HttpParam param);

    /**
     * 直播打赏列表
     */
    @FormUrlEncoded
    @POST("anchor/api/liveRewardList")
    Observable<LiveRewardListBean> getLiveRewardList(@FieldMap HttpParam param);

    /**
     * 查询论坛分类
     */
    @FormUrlEncoded
    @POST("/forum/api/category")
    Observable<CategoriesBean> queryCategories(@FieldMap HttpParam param);

    /**
     * 查询观众信息
     */
    @FormUrlEncoded
    @POST("/anchor/api/audienceInfo")
    Observable<StudentListBean> getStudentList(@FieldMap HttpParam param);


    /**
     * The data field is declared as String, so Gson fills it only when the server sends a JSON
     * string or primitive there; an object or array in that slot makes parsing fail.
     */
    @GET("config/api/getVersionConf")
    Observable<BaseDataModel<String>> getVersionConf(@QueryMap HttpParam param);


    /**
     * With no leading '/', this path and the other bellevik-activity paths are resolved under the
     * base URL's path.
     */
    @GET("bellevik-activity/app/cash/getRedPacket")
    Observable<BaseModel> getRedPacket(@QueryMap HttpParam param);


    /**
     * Resolved relative to the base URL like getRedPacket, with Gson building the typed
     * UserCashBean payload from the generic return type.
     */
    @GET("bellevik-activity/app/cash/newUserGetCash")
    Observable<BaseDataModel<UserCashBean> > newUserGetCash(@QueryMap HttpParam param);


    /**
     * The reply is parsed as BaseModel, with no typed data payload declared.
     */
    @GET("ad/api/oe/transform")
    Observable<BaseModel> adsTransform(@QueryMap HttpParam param);

    /**
     * The reply's data is parsed as a single SearchBean, and the query terms travel in the URL
     * through HttpParam.
     */
    @GET("search/index/query")
    Observable<BaseDataModel<SearchBean>> getSearch(@QueryMap HttpParam param);

    /**
     * Sends sessionId twice: as this URL query parameter and as the header added by ApiRetrofit's
     * interceptor. The RequestBody goes out unconverted, so the caller sets its content and media
     * type.
     */
    @POST("bellevik-activity/app/gold/liveEarningsGold")
    Observable<BaseDataModel<GoldBean>> liveEarningsGold(@Query("sessionId") String sessionId,
                                                         @Body RequestBody body);

    /**
     * A GET whose parameters all go in the query string, with only the BaseModel envelope read
     * back.
     */
    @GET("bellevik-activity/app/gold/inviteRelation")
    Observable<BaseModel> inviteRelation(@QueryMap HttpParam param);

    /**
     * Its path sits outside the bellevik-activity prefix but is also relative to the base URL.
     */
    @GET("tempActivity/api/activityGold/generateUserPoster")
    Observable<BaseDataModel<GoldShareBean>> generatePoster(@QueryMap HttpParam param);


    /**
     * Gson builds the List in the return type as its default ArrayList for each JSON array of
     * records.
     */
    @GET("bellevik-activity/live/lottery/live/lotteryWinList")
    Observable<BaseDataModel<List<LotteryRecordListBean>>>     getWinRecordList(@QueryMap HttpParam param);

    @FormUrlEncoded
    @POST("course/api/category/sku")
    Observable<CategorySKUBean> getCategorySKU(@FieldMap HttpParam param);


    /**
     * As with the other GETs, a null value in the query map makes Retrofit throw before any
     * request is sent, and the reply is read as a bare BaseModel.
     */
    @GET("auto/test/clearUserInfoByUserId")
    Observable<BaseModel>    clearUserInfoByUserId(@QueryMap HttpParam param);

    /**
     * 发起身份验证
     *
     * @param param
     * @return
     */
    @POST("gateway/api/third/authentication/appStart")
    Observable<BaseDataModel<FaceOrderBean>> startIdentity(@Body RequestBody param);

    /**
     * 获取身份验证结果
     *
     * @param param
     * @return
     */
    @POST("gateway/api/third/authentication/appResult")
    Observable<BaseModel> getIdentityResult(@Body RequestBody param);


    /**
     * createUserClientId
     *
     * @param param
     * @return
     */
    @POST("gateway/api/user/userClient/createUserClientId")
    Observable<BaseModel> createUserClientId(@Body RequestBody param);

    /**
     * updateClientUserId
     *
     * @param param
     * @return
     */
    @POST("gateway/api/user/userClient/updateClientUserId")
    Observable<BaseModel> updateClientUserId(@Body RequestBody param);

}
