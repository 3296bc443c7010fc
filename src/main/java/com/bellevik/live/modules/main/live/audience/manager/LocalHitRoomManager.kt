/*
 * Keeps a JSON list of room IDs in shared preferences under the key HitRoom, which is read back
 * and rewritten whole on each put.
 */
package com.bellevik.live.modules.main.live.audience.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bellevik.live.utils.SharePreferenceUtil

object LocalHitRoomManager {

    fun putHitRoom(roomID: String) {
        val json = SharePreferenceUtil.getValue("HitRoom")
        var list = ArrayList<String>()
        try {
            list = Gson().fromJson(
                json,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (e: Exception) {
        }
        // If parsing failed, the list is still empty, so saving replaces whatever was stored; the
        // ID is appended even when it is already present.
        list.add(roomID)
        SharePreferenceUtil.saveValue("HitRoom", Gson().toJson(list))
    }

    fun getHitRoom(roomID: String): Boolean {
        val json = SharePreferenceUtil.getValue("HitRoom")
        try {
            val list: ArrayList<String> = Gson().fromJson(
                json,
                object : TypeToken<ArrayList<String>>() {}.type
            )
            if (list.contains(roomID)) {
                return true
            }
        } catch (e: Exception) {
        }
        // Reached when the ID is absent or the stored value cannot be parsed.
        return false
    }
}
