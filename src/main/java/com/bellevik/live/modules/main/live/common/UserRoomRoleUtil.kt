package com.bellevik.live.modules.main.live.common

import com.bellevik.live.modules.main.live.common.model.enums.RoleType

/**
 * Shares one RoleType lookup. getRoleUrl returns null for a key that has no entry.
 */
object UserRoomRoleUtil {
    private val ROLE_TYPE = RoleType()

    fun containsKey(key: String): Boolean {
        return ROLE_TYPE.containsKey(key)
    }

    fun getRoleUrl(key:String?):String?{
        return ROLE_TYPE[key]
    }

}
