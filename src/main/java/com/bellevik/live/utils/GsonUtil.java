/*
 * Wraps one shared Gson instance to convert between JSON strings and objects or lists. The parse
 * methods return null or a new empty list instead of throwing on malformed JSON. gsonString and
 * toJsonString produce the same output.
 */
package com.bellevik.live.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers. Parsing answers null (or an empty list) for empty or malformed JSON instead of
 * throwing.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T gsonToBean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String gsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            // The list type is built at runtime from cls, because List<T> alone loses the element
            // type. JSON "null" parses to null and becomes an empty list.
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            return list != null ? list : new ArrayList<>();
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }
}
