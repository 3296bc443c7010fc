/*
 * Extends CosModel with an integer eventType, the only field used by equality and copy.
 */
package com.bellevik.live.modules.main.dsweb.model.cos

data class AudioCosModel(
    var eventType: Int
) : CosModel()
