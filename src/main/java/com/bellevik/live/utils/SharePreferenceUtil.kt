/*
 * Stores app state in one private SharedPreferences file: unread message count, location JSON,
 * notification throttling stamps, login choice, environment, user info, search history, push ids,
 * volumes and config. The sp property is typed nullable, so every access goes through safe calls;
 * a null sp makes writes no-ops and reads return their defaults. Writes use apply except saveEvn,
 * which commits. saveValue and getValue prefix keys with the current userId.
 */
package com.bellevik.live.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bellevik.live.app.App
import com.bellevik.live.model.UserInfoResult
import org.json.JSONObject
import java.lang.reflect.Type

object SharePreferenceUtil {

    /**
     * Looked up on every access rather than cached; Android returns the same instance for the same
     * name, so all methods share one file.
     */
    private val sp: SharedPreferences?
        get() = App.instance.getSharedPreferences("_sp_", Context.MODE_PRIVATE)

    // IM 未读消息数量
    fun initUnreadMsgCount(unreadCount: Int) {
        sp?.edit()?.putInt("_unread_msg_count", unreadCount)?.apply()
    }

    fun decreaseUnreadMsgCount() {
        val unreadMsgCount = getUnreadMsgCount()
        // Keeps the count from going below zero: a stored 1 becomes 0, and a stored 0 is left as
        // is.
        if (unreadMsgCount > 0) {
            sp?.edit()?.putInt("_unread_msg_count", unreadMsgCount - 1)?.apply()
        }
    }

    fun addUnreadMsgCount() {
        val unreadMsgCount = getUnreadMsgCount()
        sp?.edit()?.putInt("_unread_msg_count", unreadMsgCount + 1)?.apply()
    }

    fun getUnreadMsgCount(): Int {
        return sp?.getInt("_unread_msg_count", 0) ?: 0
    }

    // 保存定位数据
    fun saveLocationInfo(location: JSONObject) {
        sp?.edit()?.putString("user_location_info", location.toString())?.apply()
    }

    fun getLocationInfo(): JSONObject? {
        // A missing value falls back to "{}", giving an empty JSONObject; a malformed stored
        // string makes the JSONObject constructor throw.
        val locationInfo = sp?.getString("user_location_info", "{}") ?: "{}"
        return JSONObject(locationInfo)
    }

    fun saveCoinDialogIsFirstShow(isShow: Boolean) {
        sp?.edit()?.putBoolean("is_show_coin", isShow)?.apply()
    }

    fun getCoinDialogIsFirstShow(): Boolean {
        return sp?.getBoolean("is_show_coin", true) ?: false
    }

    // 保存消息通知
    private fun saveMessageNotificationTime(timeStampBefore: Long) {
        sp?.edit()?.putLong("notification", timeStampBefore)?.apply()
    }

    private fun saveMessageNotificationTime24Hours(timeStampBefore: Long) {
        sp?.edit()?.putLong("notification_24", timeStampBefore)?.apply()
    }

    /**
     * The first call ever (stored 0) returns true and records the time; later calls return true
     * and restamp only when DateUtils.isExceedHours is true for 72 hours, otherwise false with the
     * stamp unchanged.
     */
    fun showNotification(): Boolean {
        val timeStampAfter = System.currentTimeMillis()
        val currentTimestampBefore = sp?.getLong("notification", 0)
        if (currentTimestampBefore == 0L) {
            saveMessageNotificationTime(timeStampAfter)
            return true
        }
        return if (DateUtils.isExceedHours("$currentTimestampBefore", "$timeStampAfter", 72)) {
            saveMessageNotificationTime(timeStampAfter)
            true
        } else {
            false
        }
    }

    fun showNotificationExceed24Hours(): Boolean {
        val areNotificationsEnabled =
            NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled()
        // While notifications are enabled the stamp is reset to 0, so the first call after they
        // are disabled returns true at once.
        if (areNotificationsEnabled) {
            saveMessageNotificationTime24Hours(0L)
            return false
        }
        val timeStampAfter = System.currentTimeMillis()
        val currentTimestampBefore = sp?.getLong("notification_24", 0L)
        if (currentTimestampBefore == 0L) {
            saveMessageNotificationTime24Hours(timeStampAfter)
            return true
        }
        // While disabled, later calls return true again only when isExceedHours holds for 24 hours
        // since the last stamp.
        return if (DateUtils.isExceedHours("$currentTimestampBefore", "$timeStampAfter", 24)) {
            saveMessageNotificationTime24Hours(timeStampAfter)
            true
        } else {
            false
        }
    }

    // 登录
    fun saveLoginAuthChoice(auth: Set<String>?) {
        // A null set is ignored, keeping the previously saved choice.
        if (auth == null) return
        sp?.edit()?.putStringSet("login_auth_choice", auth)?.apply()
    }

    fun getLoginAuthChoice(): Set<String>? {
        return sp?.getStringSet("login_auth_choice", null)
    }

    // 保存环境信息
    fun saveEvn(str: String?): Boolean {
        // commit writes synchronously and reports success; the result is also false when sp is
        // null.
        return sp?.edit()?.putString("_evn", str)?.commit() ?: false
    }

    fun getEvn(): String? {
        // Falls back to "api" when nothing was saved.
        return sp?.getString("_evn", "api")
    }

    // 保存用户信息
    fun saveUserInfo(userInfo: UserInfoResult.UserInfo?) {
        userInfo ?: return
        // Users without a userId are skipped, so neither the id nor the JSON is written.
        if (TextUtils.isEmpty(userInfo.userId)) return
        // 保存userId
        saveUserId(userInfo.userId)
        // 保存用户信息
        sp?.edit()?.putString("_userInfo", GsonUtil.toJsonString(userInfo))?.apply()
    }

    private fun saveUserId(userId: String?) {
        sp?.edit()?.putString("_userId", userId)?.apply()
    }


    // 保存历史记录
    fun saveSearchHistory(history: String) {
        if (TextUtils.isEmpty(history)) return
        // A null result means the stored JSON could not be parsed; the new entry is then dropped
        // and the stored value is left as it was.
        val searchHistory: MutableList<String> = getSearchHistory() ?: return

        // 去重，再添加
        if (!searchHistory.isNullOrEmpty()) {
            if (searchHistory.contains(history)) searchHistory.remove(history)
        }
        // Moves the entry to the front: saving "b" onto ["a","b","c"] stores ["b","a","c"].
        searchHistory.add(0, history)

        sp?.edit()?.putString("search_history", Gson().toJson(searchHistory))?.apply()
    }

    fun getSearchHistory(): MutableList<String>? {
        val histories = sp?.getString("search_history", "") ?: ""
        // A missing or empty value gives an empty mutable list, not null, so callers can add to
        // it.
        if (histories.isEmpty()) return mutableListOf()
        return try {
            val type: Type = object : TypeToken<MutableList<String>>() {}.type
            Gson().fromJson(histories, type)
        } catch (e: Throwable) {
            null
        }
    }

    fun getUserInfo(): UserInfoResult.UserInfo? {
        // Missing JSON, empty JSON and a parse failure all return null.
        val json = sp?.getString("_userInfo", "") ?: return null
        if (json.isEmpty()) return null
        return try {
            GsonUtil.gsonToBean(json, UserInfoResult.UserInfo::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    fun onLogout() {
        // 清楚保存的用户信息
        sp?.edit()?.remove("_userInfo")?.apply()

        // Stores an empty id rather than removing the key.
        saveUserId("")
    }

    fun savePushCid(cid: String?) {
        sp?.edit()?.putString("_push_cid", cid)?.apply()
    }

    fun getPushCid(): String? {
        return sp?.getString("_push_cid", "")
    }

    fun saveBusinessID(businessId: Long) {
        sp?.edit()?.putLong("_push_business_id", businessId)?.apply()
    }

    fun getBusinessID(): Long {
        return sp?.getLong("_push_business_id", 0) ?: 0
    }

    fun savePushToken(token: String?) {
        sp?.edit()?.putString("_push_token", token)?.apply()
    }

    fun getPushToken(): String? {
        return sp?.getString("_push_token", "") ?: ""
    }

    fun saveCreateCid(v: String?) {
        sp?.edit()?.putString("create_client_id", v)?.apply()
    }

    fun getCreateCid(): String? {
        return sp?.getString("create_client_id", "")
    }

    fun saveValue(key: String, value: String) {
        // The key joins the current userId and the given key, e.g. user "42" with key "x" gives
        // "42_x", so each user has separate values.
        sp?.edit()?.putString(String.format("%s_%s", UserManager.manager.userInfo.userId, key), value)
            ?.apply()
    }

    fun getValue(key: String): String {
        return sp?.getString(String.format("%s_%s", UserManager.manager.userInfo.userId, key), "") ?: ""
    }

    fun clearSearchHistory() {
        sp?.edit()?.remove("search_history")?.apply()
    }

    fun getOngoingNoticeBarSwitch(): Boolean {
        // Defaults to true when the switch was never saved.
        return sp?.getBoolean("show_notice_bar", true) ?: true
    }

    fun setOngoingNoticeBarSwitch(value: Boolean) {
        sp?.edit()?.putBoolean("show_notice_bar", value)?.apply()
    }

    fun saveCollectApps(mmdd: String) {
        sp?.edit()?.putString("save_collect_apps_", mmdd)?.apply()
    }

    fun getCollectApps(): String {
        return sp?.getString("save_collect_apps_", "") ?: ""
    }

    fun saveOAID(oaid: String) {
        sp?.edit()?.putString("_oaid", oaid)?.apply()
    }

    fun getOAID(): String {
        return sp?.getString("_oaid", "") ?: ""
    }

    fun savePeopleVolume(volume: Int) {
        sp?.edit()?.putInt("peopleVolume", volume)?.apply()
    }

    fun getPeopleVolume(): Int {
        return sp?.getInt("peopleVolume", 100) ?: 100
    }

    fun saveBGMVolume(volume: Int) {
        sp?.edit()?.putInt("bgmVolume", volume)?.apply()
    }

    fun getBGMVolume(): Int {
        return sp?.getInt("bgmVolume", 50) ?: 50
    }

    fun saveCheckSophixTimeStamp() {
        sp?.edit()?.putLong("check_sophix_timestamp", System.currentTimeMillis())?.apply()
    }

    fun isCheckSophix(): Boolean {
        val lastTimestamp = sp?.getLong("check_sophix_timestamp", 0) ?: 0L
        // The limit is 6 * 60 * 60 * 1000 = 21,600,000 ms, six hours; with no saved stamp the
        // stored value is 0, so this returns true.
        return System.currentTimeMillis() - lastTimestamp > 6 * 60 * 60 * 1000
    }

    fun saveAppConfig(string: String?) {
        if (string.isNullOrEmpty()) return
        sp?.edit()?.putString("_hs_appConfig", string)?.apply()
    }

    fun getAppConfig(): String? {
        return sp?.getString("_hs_appConfig", null)
    }
}
