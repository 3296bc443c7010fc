/*
 * Backs a RecyclerView of music rows with three row types: anchor songs, an optional "play all"
 * header and songs requested by the audience. Each time the item list is replaced or extended,
 * songModels is rebuilt alongside it in the same order. chooseMusic and the numbering in the view
 * holders map a songModels index to an adapter position by adding one when the header is present.
 * Row taps go to mIMusicListener.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemMusicAudienceBinding
import com.bellevik.live.databinding.ItemMusicBinding
import com.bellevik.live.databinding.ItemMusicPlayAllBinding
import com.bellevik.live.gone
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.main.live.anchor.manager.effect.BGMController
import com.bellevik.live.modules.main.live.anchor.manager.music.IMusicListener
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.visible

class MusicListV2Adapter(context: Context) : BaseRecycleAdapter<ItemModel>(context) {
    val context = context
    /**
     * Holds, in list order, the MusicModel payloads of the items. Items whose data is not a
     * MusicModel, such as the header, are left out.
     */
    val songModels = ArrayList<MusicModel>()
    /**
     * Set only by replaceAll, and only for a non-empty list; addAll and chooseMusic never change
     * it.
     */
    private var isShowPlayAllBtn = false
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            // song row
            ItemModel.Type.ITEM_PUSHER_MUSIC_CELL -> {
                val binding = ItemMusicBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                return MusicViewHolder(binding)
            }
            // "play all" row
            ItemModel.Type.ITEM_PUSHER_MUSIC_PLAY_ALL -> {
                val binding = ItemMusicPlayAllBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                return PlayAllViewHolder(binding)
            }
            // song requested by the audience
            ItemModel.Type.ITEM_PUSHER_MUSIC_AUDIENCE -> {
                val binding = ItemMusicAudienceBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                return AudienceMusicViewHolder(binding)
            }
        }
        // An unknown view type gets an empty placeholder view instead of a crash.
        return BaseViewHolder(View(viewGroup.context))
    }

    override fun replaceAll(list: Collection<ItemModel>?) {
        super.replaceAll(list)
        // A null or empty list keeps the previous header flag.
        if(list?.isNotEmpty() == true){
            isShowPlayAllBtn = list.first().type == ItemModel.Type.ITEM_PUSHER_MUSIC_PLAY_ALL
        }
        songModels.clear()
        list?.forEach {
            if(it.data is MusicModel){
                songModels.add(it.data as MusicModel)
            }
        }
    }

    /**
     * New items are appended after the existing ones, so the header check in replaceAll is not
     * repeated here.
     */
    override fun addAll(list: Collection<ItemModel>?) {
        super.addAll(list)
        list?.forEach {
            if(it.data is MusicModel){
                songModels.add(it.data as MusicModel)
            }
        }
    }

    /**
     * Looks up a song by songId. If found, it copies in the requester list and count and refreshes
     * that row. If not found, it appends an audience row to the end of both dataList and
     * songModels. Example: with the header shown, a match at i = 2 refreshes adapter position 3.
     */
    fun chooseMusic(model: MusicModel){
        var index = songModels.size - 1
        if(index >= 0){
            for (i in 0..index) {
                var music = songModels[i]
                if(music.songId == model.songId){
                    music.chooseUserList = model.chooseUserList
                    music.chooseUserNum = model.chooseUserNum
                    // The offset assumes the header, when present, is the only row without a
                    // MusicModel.
                    notifyItemChanged(if(isShowPlayAllBtn) i + 1 else i)
                    return
                }
            }
        }
        dataList.add(ItemModel(ItemModel.Type.ITEM_PUSHER_MUSIC_AUDIENCE,model))
        songModels.add(model)
        notifyItemInserted(dataList.size - 1)

    }

    /**
     * Returns the seqno of the last song, or null when the list has no songs.
     */
    fun getSeqno():String?{
        if(songModels.size <= 0){
            return null
        }
        return songModels.last().seqno
    }


    inner class MusicViewHolder(binding: ItemMusicBinding) : BaseViewHolder(binding.root) {
        val mBinding = binding
        var model :MusicModel? = null

        init {
            binding.root.setOnClickListener {
                model?.let { music ->
                    mIMusicListener?.onPlayMusic(music)
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if(data is MusicModel){
                model = data
                // With the header at position 0, the first song sits at position 1 and still shows
                // "1".
                mBinding.tvNum.text = (if(isShowPlayAllBtn) position else position + 1).toString()
                mBinding.tvName.text = data.name
                mBinding.tvDesc.text = data.singer
                // Only the song whose id matches BGMController.PLAY_MUSIC is shown as playing and
                // selected; a null PLAY_MUSIC matches no row.
                if(BGMController.PLAY_MUSIC?.songId == data.songId){
                    mBinding.tvPlaying.visible()
                    mBinding.ivPlay.gone()
                    mBinding.root.isSelected = true
                }else{
                    mBinding.tvPlaying.gone()
                    mBinding.ivPlay.visible()
                    mBinding.root.isSelected = false
                }
            }
        }
    }

    inner class PlayAllViewHolder(binding: ItemMusicPlayAllBinding) : BaseViewHolder(binding.root) {
        val mBinding = binding

        init {
            binding.root.setOnClickListener {
                // Passes null, which IMusicListener treats as "play all".
                mIMusicListener?.onPlayMusic(null)
            }

        }

    }

    inner class AudienceMusicViewHolder(binding: ItemMusicAudienceBinding) : BaseViewHolder(binding.root) {
        val mBinding = binding
        var model: MusicModel? = null


        init {
            binding.root.setOnClickListener {
                model?.let { music ->
                    mIMusicListener?.onPlayMusic(music)
                }
            }
        }


        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if(data is MusicModel){
                model = data
                mBinding.tvNum.text = (position + 1).toString()
                mBinding.tvNum.text = (if(isShowPlayAllBtn) position else position + 1).toString()
                mBinding.tvName.text = data.name
                // Shows the requester count. "(已唱)" is added when the song's id is in
                // BGMController.PLAYED_CHOOSE_MUSIC, which ChooseMusicConfirmDialog fills.
                mBinding.tvDesc.text = "${data.chooseUserNum}人点播${if(BGMController.PLAYED_CHOOSE_MUSIC.contains(data.songId)) "(已唱)" else ""}"
            }
        }
    }

    /**
     * Set by the host; while it is null, row taps do nothing.
     */
    var mIMusicListener: IMusicListener? = null


}
