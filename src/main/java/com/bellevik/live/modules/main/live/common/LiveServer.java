/*
 * Retrofit declaration of live-room HTTP endpoints, each returning an RxJava Observable that emits
 * the parsed response. Most wrap their payload in BaseDataModel, and parameters travel as an
 * HttpParam map: as the query string for GET, or as form fields where @FormUrlEncoded is set.
 * monitor instead posts a raw RequestBody with the session id as a query parameter and expects a
 * plain BaseModel.
 */
package com.bellevik.live.modules.main.live.common;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.modules.main.live.audience.model.ApolloConfigModel;
import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel;
import com.bellevik.live.modules.main.live.audience.model.UserRoomInfoModel;
import com.bellevik.live.net.HttpParam;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveServer {
    /**
     * 获取或者直播间的房间信息
     * @param httpParam
     * @return
     */
    @GET("user/api/userRoomInfo")
    Observable<BaseDataModel<UserRoomInfoModel>> queryUserRoomInfo(@QueryMap HttpParam httpParam);

    /**
     * 获取阿波罗配置
     * @param param
     * @return
     */
    @GET("gateway/middlelayernode/api/get_apollo_config")
    Observable<BaseDataModel<ApolloConfigModel>> getApolloConfig(@QueryMap HttpParam param);

    /**
     * 连麦列表
     */
    @FormUrlEncoded
    @POST("room/api/linkmic/list")
    Observable<BaseDataModel<ArrayList<LinkMicUserModel>>> requestLinkMicLink(@FieldMap HttpParam httpParam);

    /**
     * Lottery IM message compensation; the payload comes back as a raw String rather than a model.
     */
    @GET("bellevik-activity/live/lottery/live/lotteryImMsgCompensate")
    Observable<BaseDataModel<String>> lotteryImMsgCompensate(@QueryMap HttpParam httpParam);

    //微信下单
    @FormUrlEncoded
    @POST("/order/api/wechat/app/order")
    Observable<BaseDataModel<OrderPayModel>> getOrder(@FieldMap HttpParam httpParam);

    /**
     * Not form-encoded, so the body goes out as supplied. The leading slash, as with getOrder,
     * makes Retrofit resolve the path from the host root rather than below the base URL's path.
     */
    @POST("/pipe/api/log/monitor")
    Observable<BaseModel> monitor(@Query("sessionId") String sessionId, @Body RequestBody body);
}
