package com.bellevik.live.model

/** Identifies the work whose detail page is to be opened. */
data class WorkCodeBean(val code: String?, val postCode: String?)
