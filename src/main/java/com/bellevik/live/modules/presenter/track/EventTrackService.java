/*
 * Retrofit declarations for five tracking endpoints, each a GET. Every entry of the given map
 * becomes a query parameter, and the response body is read as a string-to-string map.
 */
package com.bellevik.live.modules.presenter.track;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EventTrackService {
    @GET("channel/track")
    Call<Map<String, String>> channel(@QueryMap HashMap<String, Object>map);

    @GET("action/track")
    Call<Map<String, String>> action(@QueryMap HashMap<String, Object>map);

    @GET("audience-log/track")
    Call<Map<String, String>> audience(@QueryMap HashMap<String, Object>map);

    @GET("schedule-log/track")
    Call<Map<String, String>> schedule(@QueryMap HashMap<String, Object>map);

    @GET("pay/track")
    Call<Map<String, String>> pay(@QueryMap HashMap<String, Object>map);
}
