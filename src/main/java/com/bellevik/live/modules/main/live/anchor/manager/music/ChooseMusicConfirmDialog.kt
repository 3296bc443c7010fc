/*
 * Shows a centered dialog that asks the anchor to confirm playing one song the audience requested.
 * The room id and song come in through the arguments set by newInstance and are read in initData.
 * Tapping play sends the choose request through the presenter and may log an analytics event. The
 * LiveMusicView callback onPlayMusic marks the song as played in BGMController, publishes a
 * PlaySongEvent through PlayMusicListenerManager and closes the dialog.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogChooseMusicConfimBinding
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.anchor.manager.effect.BGMController
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.model.PlaySongEvent
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LiveMusicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.LiveMusicPresenter
import com.bellevik.live.utils.shence.SensorsUtil
import org.json.JSONObject

class ChooseMusicConfirmDialog :
    BaseDialogFragmentV2<LiveMusicPresenter<LiveMusicView>, DialogChooseMusicConfimBinding>(),
    LiveMusicView {

    override fun getViewBinding(inflater: LayoutInflater): DialogChooseMusicConfimBinding {
        return DialogChooseMusicConfimBinding.inflate(inflater)
    }

    override fun initPresenter(): LiveMusicPresenter<LiveMusicView> {
        return LiveMusicPresenter(this)
    }

    override fun getGravity(): Int = Gravity.CENTER

    private var musicModel :MusicModel? = null
    private var roomId:String? = null

    override fun initData() {
        super.initData()
        // These keys must match the ones newInstance writes; a mismatch leaves both fields null
        // and the dialog blank.
        musicModel = arguments?.getParcelable("musicModel")
        roomId = arguments?.getString("roomId")
        musicModel?.let {
            viewBinding.ivImage.load(it.cover)
            // The text is the count of users who requested the song followed by its name. For
            // example, 3 and "Song" gives "3人点播了Song".
            viewBinding.tvInfo.text = "${it.chooseUserNum}人点播了${it.name}"
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.tvPlay.setOnClickListener {
            musicModel?.let {
                // A missing room id is sent as an empty string, and status 1 is passed as a fixed
                // value. Nothing is done here with the result.
                presenter?.chooseMusicStatus(roomId?:"", it.songId,1)
                // The analytics event is skipped when the room id is null or empty, even though
                // the request above is still sent.
                if (!TextUtils.isEmpty(roomId)) {
                    val obj = JSONObject()
                    obj.put("room_id", roomId)
                    obj.put("ktv_song_id", it.songId)
                    SensorsUtil.trackAppEvent("click_anchorapp_room_ktv_request_play", obj)
                }
            }
        }
    }
    override fun onPlayMusic(model: MusicModel) {
        // Adding the id here makes audience rows in MusicListV2Adapter show the "(已唱)" mark on
        // their next bind.
        BGMController.PLAYED_CHOOSE_MUSIC.add(model.songId)
        PlayMusicListenerManager.getInstance().updateData(PlaySongEvent(null,model))
        dismiss()
    }

    companion object{
        /**
         * Builds the dialog with its arguments bundle, so the values survive fragment re-creation.
         * The keys used here are the ones initData reads.
         */
        fun newInstance(roomId:String,musicModel: MusicModel): ChooseMusicConfirmDialog {
            val dialog = ChooseMusicConfirmDialog()
            val bundle = Bundle()
            bundle.putString("roomId",roomId)
            bundle.putParcelable("musicModel", musicModel)
            dialog.arguments = bundle
            return dialog
        }
    }
}
