package com.bellevik.live.modules.main.chat.push

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean

/**
 * Reads the chat an IM offline push points to. The push carries JSON in the extra "timPush" (or
 * "entity"): the bean itself, or an object holding it under "entity" (as an object or a JSON string).
 */
object OfflineMessageDispatcher {

    @JvmStatic
    fun parseOfflineMessage(intent: Intent): OfflineMessageBean? {
        val extras = intent.extras ?: return null
        val json = extras.getString("timPush").takeUnless { it.isNullOrEmpty() }
            ?: extras.getString("entity") ?: return null
        return try {
            var element: JsonElement = JsonParser().parse(json)
            if (element.isJsonObject && element.asJsonObject.has("entity")) {
                element = element.asJsonObject.get("entity")
            }
            if (element.isJsonPrimitive) {
                element = JsonParser().parse(element.asString)
            }
            Gson().fromJson(element, OfflineMessageBean::class.java)?.takeUnless { it.sender.isNullOrEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
