/*
 * Keeps one lazily filled, process-wide list of fan level models and looks entries up by level
 * number or by name. getAllLevel loads the list from the stored app config's fansTag on first use.
 * If nothing is loaded, it falls back to six built-in levels numbered 0 to 5. setLevelModels
 * replaces the list whenever it is given a non-null list.
 */
package com.bellevik.live.modules.main.live.common

import com.bellevik.live.app.AppInit
import com.bellevik.live.modules.main.live.audience.model.RoomLevelModel
import com.bellevik.live.utils.SharePreferenceUtil

object UserRoomLevelUtil {
    private val list = ArrayList<RoomLevelModel>()

    @Synchronized
    fun getAllLevel(): ArrayList<RoomLevelModel> {
        // The config is read only while the list is empty, so later calls reuse the cached
        // entries.
        if (list.isEmpty()) {
            AppInit.initAppConfig(SharePreferenceUtil.getAppConfig(), false)?.fansTag?.let {
                list.addAll(it)
            }
        }
        if (list.isEmpty()) {
            // 配置中没有粉丝等级时使用默认等级
            list.add(RoomLevelModel(0, ""))
            list.add(RoomLevelModel(1, "铁粉"))
            list.add(RoomLevelModel(2, "银粉"))
            list.add(RoomLevelModel(3, "金粉"))
            list.add(RoomLevelModel(4, "白金粉"))
            list.add(RoomLevelModel(5, "珍珠粉"))
        }
        return list
    }

    fun setLevelModels(models: List<RoomLevelModel>?) {
        if (models != null) {
            list.clear()
            list.addAll(models)
        }
    }

    /**
     * An exact level match comes first. A level above the last entry's level maps to that last
     * entry, so with the defaults level 7 returns level 5. Any other miss returns null.
     */
    fun getLevelModel(level: Int): RoomLevelModel? {
        getAllLevel().forEach {
            if (level == it.level) {
                return it
            }
        }
        if (level > list.last().level) {
            return list.last()
        }
        return null
    }

    /**
     * This is the last entry's level, which is 5 with the defaults.
     */
    fun getMaxLevel(): Int {
        return getAllLevel().last().level
    }

    /**
     * Returns the first entry whose name matches exactly, or null when no entry matches.
     */
    fun getLevelModel(name: String): RoomLevelModel? {
        getAllLevel().forEach {
            if (name == it.name) {
                return it
            }
        }
        return null
    }
}
