/*
 * Sound effect entry with audio URL, icon and name, each defaulting to an empty string.
 */
package com.bellevik.live.modules.main.live.anchor.model

data class SoundEffectModel(val audioUrl:String = "",val icon:String = "",val name:String = "")
