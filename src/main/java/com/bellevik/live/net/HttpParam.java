package com.bellevik.live.net;

import java.util.HashMap;

/**
 * Form fields of a request (@FieldMap). Common values (session, device, version) travel as
 * headers, see ApiRetrofit. A null value leaves the field out, as Retrofit rejects null fields.
 */
public class HttpParam extends HashMap<String, Object> {
    @Override
    public Object put(String key, Object value) {
        return value == null ? remove(key) : super.put(key, value);
    }
}
