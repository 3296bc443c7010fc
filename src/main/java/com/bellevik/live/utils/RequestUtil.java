package com.bellevik.live.utils;

import com.bellevik.live.net.ApiRetrofit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies for the @Body endpoints (nulls are kept, as with every request).
 */
public class RequestUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBody(Map<String, ?> params) {
        String json = ApiRetrofit.buildGSON().toJson(params != null ? params : new HashMap<String, Object>());
        return RequestBody.create(JSON, json);
    }
}
