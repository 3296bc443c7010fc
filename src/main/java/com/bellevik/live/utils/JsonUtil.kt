/*
 * Null-tolerant Gson wrappers: parsing returns null for null, empty or unparsable input, and
 * serializing returns an empty string for null.
 */
package com.bellevik.live.utils

import com.google.gson.Gson

object JsonUtil {
    fun fromJson(string: String?, clazz: Class<*>): Any? {
        if (string == null || string.isEmpty()) return null
        try {
            return Gson().fromJson(string, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun toJson(obj: Any?): String {
        if (obj == null) {
            return ""
        }
        return Gson().toJson(obj)
    }
}
