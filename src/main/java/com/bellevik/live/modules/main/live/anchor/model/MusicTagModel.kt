/*
 * Music tag id and name, nullable but defaulting to empty.
 */
package com.bellevik.live.modules.main.live.anchor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class MusicTagModel(
    val tagId: String? = "",
    val tagName: String? = ""):Parcelable
