/*
 * Maps short permission names to full Android permission strings, with three entries added on
 * construction; any other name looks up to null.
 */
package com.bellevik.live.modules.main.dsweb.model

class PermissionMap : HashMap<String, String>() {
    init {
        put("RECORD_AUDIO", "android.permission.RECORD_AUDIO")
        put("CAMERA", "android.permission.CAMERA")
        put("READ_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    }
}
