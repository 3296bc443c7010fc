/*
 * Retrofit declaration of five tracking endpoints, each a GET on a path relative to the Retrofit
 * base URL. Every method sends its map entries as query parameters and returns an unexecuted Call
 * whose response body is read as a String-to-String map.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track.base;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EventTrackService {

    @GET("pay/track")
    Call<Map<String, String>> pay(@QueryMap HashMap<String, Object> map);

    @GET("channel/track")
    Call<Map<String, String>> channel(@QueryMap HashMap<String, Object> map);

    @GET("action/track")
    Call<Map<String, String>> action(@QueryMap HashMap<String, Object> map);

    @GET("audience-log/track")
    Call<Map<String, String>> audience(@QueryMap HashMap<String, Object> map);

    @GET("schedule-log/track")
    Call<Map<String, String>> schedule(@QueryMap HashMap<String, Object> map);

}
