package com.bellevik.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellevik.live.app.App;

/**
 * Older key-value store (file "config") used by the session and user managers.
 */
public class SharedPreferencesUtil {
    private static final String FILE = "config";

    private static SharedPreferences sp(Context context) {
        return (context != null ? context : App.getContext()).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Stores String, Integer, Long, Float and Boolean as their type; anything else as its text
     * (null removes the key).
     */
    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp(null).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void write(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String read(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
