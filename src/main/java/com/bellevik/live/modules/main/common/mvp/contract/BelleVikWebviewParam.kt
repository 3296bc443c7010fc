package com.bellevik.live.modules.main.common.mvp.contract

/**
 * A page that a web page asks the app to open in a new web view.
 */
data class BelleVikWebviewParam(val url: String, val title: String)
