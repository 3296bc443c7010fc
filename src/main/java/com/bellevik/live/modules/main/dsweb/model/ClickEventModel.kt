/*
 * Pairs a click event type with its ext string; both may be null.
 */
package com.bellevik.live.modules.main.dsweb.model

data class ClickEventModel (
    var type: String?,
    var ext: String?
)
