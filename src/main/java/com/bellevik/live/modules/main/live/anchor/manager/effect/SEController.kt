/*
 * Plays sound effects through the shared Tencent audio effect manager and builds arc-menu items
 * that start them when tapped. Every effect uses the one music id, and the observer registered at
 * construction logs start, progress and completion for that id.
 */
package com.bellevik.live.modules.main.live.anchor.manager.effect

import android.widget.ImageView
import com.bvapp.arcmenulibrary.ArcMenu
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.anchor.model.SoundEffectModel
import com.bellevik.live.utils.log.Log
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.audio.TXAudioEffectManagerImpl

class SEController {

    private val log = Log(javaClass.simpleName)

    /**
     * All effects share this id, so the single observer set in init reports on whichever effect
     * was started last.
     */
    private val mSEId = 200
    private val manager: TXAudioEffectManagerImpl = TXAudioEffectManagerImpl.getInstance()

    init {
        manager.setMusicObserver(mSEId, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onStart(id: Int, errCode: Int) {
                log.d("SE Start $errCode")
            }

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
                log.d("SE $curPtsMS - $durationMS")
            }

            override fun onComplete(id: Int, errCode: Int) {
                log.d("SE complete $errCode")
            }
        })
    }

    internal fun play(path: String) {
        val params = TXAudioEffectManager.AudioMusicParam(mSEId, path).apply {
            // Publishing mixes the effect into the outgoing stream instead of only playing it on
            // the device.
            publish = true
        }
        manager.startPlayMusic(params)
    }

    fun initSEMenu(view: ArcMenu, models: ArrayList<SoundEffectModel>) {
        models.forEach { model ->
            val itemView = ImageView(view.context)
            itemView.load(model.icon)
            // Each item's click plays its own model's audioUrl; items are added in list order.
            view.addItem(itemView, model.name) {
                play(model.audioUrl)
            }
        }
    }

}
