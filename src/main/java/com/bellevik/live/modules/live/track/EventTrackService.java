package com.bellevik.live.modules.live.track;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 *  埋点接口
 */
public interface EventTrackService {

    /**
     * 打点接口 直播打点
     */
    @GET("schedule-log/track")
    Call<Map<String,String>> schedule(@QueryMap HashMap<String,Object> maps);


    /**
     * 打点接口 视频打点
     */
    @GET("audience-log/track")
    Call<Map<String,String>> audience(@QueryMap HashMap<String,Object> maps);
}
