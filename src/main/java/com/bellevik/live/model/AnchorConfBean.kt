/*
 * Holds an anchor's configuration, whose live flag may be absent.
 */
package com.bellevik.live.model

data class AnchorConfBean(val liveFlag: Boolean?)
