package com.bellevik.live.net;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON body of the @Body endpoints: {"data": {...}}. Fields go into getData().
 */
public class RequestParams extends HashMap<String, Object> {
    public static final String KEY_DATA = "data";

    public RequestParams() {
        put(KEY_DATA, new HashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        Object data = get(KEY_DATA);
        return data instanceof Map ? (Map<String, Object>) data : null;
    }
}
