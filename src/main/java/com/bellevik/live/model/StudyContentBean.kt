package com.bellevik.live.model

/** An entry of the "me" page grid; type selects the destination, num is an optional badge text. */
class StudyContentBean(val image: Int, val title: String, val type: Int) {
    var num: String? = null
}
