/*
 * Maps role id strings to role icon image addresses. Each new instance is a HashMap filled with
 * the same three entries when it is built.
 */
package com.bellevik.live.modules.main.live.common.model.enums

// 角色id对应的角色图标地址
class RoleType : HashMap<String, String>() {
    init {
        put("1001","https://cdn.example/live-room/headmaster.png")
        put("1002","https://cdn.example/live-room/monitor.png")
        put("1003","https://cdn.example/live-room/ssr/new-student.png")
    }
}
