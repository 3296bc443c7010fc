/*
 * Area entry for the selector: getName returns areaName, and models holds optional child areas.
 */
package com.bellevik.live.modules.teacher.view.selectorview

import java.util.ArrayList

class AreaModel : ISelect {
    var areaName: String = ""

    var models: ArrayList<AreaModel>? = null

    override fun getName(): String {
        return areaName
    }
}
