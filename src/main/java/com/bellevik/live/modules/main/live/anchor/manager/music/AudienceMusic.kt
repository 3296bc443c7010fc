/*
 * Keeps one process-wide list of song models; setSongModels empties it and copies the given models
 * in, so existing references see the new contents.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music

import com.bellevik.live.modules.main.live.anchor.model.MusicModel

import java.util.LinkedList

object AudienceMusic {
    val songModels = LinkedList<MusicModel>()

    fun setSongModels(models: LinkedList<MusicModel>){
        songModels.clear()
        songModels.addAll(models)
    }

    fun chooseSong(model: MusicModel){

    }
}
