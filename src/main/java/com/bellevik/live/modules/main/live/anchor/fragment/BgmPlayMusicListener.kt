/*
 * Handles BGMController's playback callbacks for the anchor's background music by reading and
 * updating the song list and current index held on AnchorLivingFragment. Moving to the next song,
 * reporting a song's end and opening the sound dialog all go through the fragment's presenter,
 * model and fragment manager. The listener keeps no state of its own.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.AdjustSoundDialog
import com.bellevik.live.modules.main.live.anchor.manager.effect.BGMController
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.tencent.liteav.audio.TXAudioEffectManagerImpl

/**
 * <pre>
 *     desc   : 音乐播放状态的回调
 * </pre>
 */
class BgmPlayMusicListener(
    private val controller: BGMController,
    private val fragment: AnchorLivingFragment,
) : BGMController.IPlayMusicListener {

    /**
     * The controller reads the live room model through this getter, so it always gets the
     * fragment's current mLiveAnchorModel.
     */
    override fun getModel(): LiveAnchorModel = fragment.mLiveAnchorModel

    override fun onNext() {
        // An empty list leaves mCurPosition unchanged and starts nothing.
        if (fragment.mSongList.isEmpty()) {
            return
        }

        // 切换到下一首，到末尾后回到第一首
        if (fragment.mCurPosition + 1 >= fragment.mSongList.size) {
            // With 3 songs and mCurPosition 2, 2 + 1 reaches the size, so the index wraps to 0.
            // From index 0 it would move to 1.
            fragment.mCurPosition = 0
        } else {
            fragment.mCurPosition++
        }

        if (fragment.mSongList.size > fragment.mCurPosition) {
            // 播放歌曲
            val model = fragment.mSongList[fragment.mCurPosition]
            // Chosen songs are passed to the presenter with the room ID and status 1 instead of
            // being played directly by songId.
            if (model.isChooseMusic) {
                fragment.presenter.chooseMusicStatus(fragment.mLiveAnchorModel.hsRoomID, model.songId, 1)
            } else {
                fragment.presenter.playMusic(model.songId)
            }
        } else {
            ToastUtil.showToast("MusicList Error")
            controller.exitBGMController(fragment.pusherActivity)
        }
    }

    override fun onAdjustSound(manager: TXAudioEffectManagerImpl) {
        val adjustSoundDialog = AdjustSoundDialog.newInstance(
            manager,
            fragment.mLiveAnchorModel.screenMode
        )
        adjustSoundDialog.show(
            fragment.childFragmentManager,
            "adjustSound"
        )
    }

    override fun onPlayEnd(model: MusicModel, isClick: Boolean) {
        if (model.isChooseMusic) {
            // Only chosen songs report an end, with status 2. Other songs end without any
            // presenter call.
            fragment.presenter.chooseMusicStatus(fragment.mLiveAnchorModel.hsRoomID, model.songId, 2)

            // 如果结束是进行下一首触发的 而不是主播点击触发的
            if (!isClick) {
                // The song ID is put into the model's own jsonObject before the SongEnd event is
                // sent. A null jsonObject skips the event.
                fragment.mLiveAnchorModel.jsonObject?.let {
                    it.put("ktv_song_id", model.songId)
                    SensorsUtil.touch("SongEnd", it)
                }
            }
        }
    }

}
