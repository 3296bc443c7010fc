/*
 * Callback contract for a music view: music lists, tag lists, a failure message and a play request
 * each arrive through an empty default method, so implementers override only the ones they use.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.model.MusicTagModel

interface LiveMusicView : BaseView {
    fun onMusicListSuccess(models: List<MusicModel>) {}
    fun onMusicListFailure(error: String?) {}
    fun onPlayMusic(model: MusicModel) {}
    fun onMusicTagListSuccess(data: List<MusicTagModel>) {}
}
