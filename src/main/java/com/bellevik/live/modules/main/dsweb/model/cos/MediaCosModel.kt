/*
 * Extends CosModel with a media type code and a multi-select flag that is off by default.
 */
package com.bellevik.live.modules.main.dsweb.model.cos

data class MediaCosModel(
    var mediaType: Int,
    val multi: Boolean = false  // 是否多选
) : CosModel()
