/*
 * Shows the songs of one music tag as a paged list with pull-to-refresh, and starts playback from
 * it. The tag arrives through the fragment arguments. initData reads it and asks the presenter for
 * the first page, and the scroll and refresh listeners request further pages. The presenter
 * answers through onMusicListSuccess or onMusicListFailure, which fill the adapter and update the
 * paging cursor, the loading flag and the empty view. Tapping a song goes through the presenter's
 * playMusic, and onPlayMusic then hands the adapter's whole song list and the chosen song to
 * PlayMusicListenerManager.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentMusicListBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.anchor.manager.music.IMusicListener
import com.bellevik.live.modules.main.live.anchor.manager.music.PlayMusicListenerManager
import com.bellevik.live.modules.main.live.anchor.manager.music.adapter.MusicListV2Adapter
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.model.MusicTagModel
import com.bellevik.live.modules.main.live.anchor.model.PlaySongEvent
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LiveMusicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.LiveMusicPresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible

class MusicListFragment : BaseFragmentV2<LiveMusicPresenter<LiveMusicView>, FragmentMusicListBinding>(), LiveMusicView {

    companion object {
        /**
         * The "tagModel" key here must match the key read in initData and getTagModel.
         */
        fun newInstance(tagModel: MusicTagModel) = MusicListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("tagModel", tagModel)
            }
        }
    }

    private var mAdapter: MusicListV2Adapter? = null
    private var tagModel: MusicTagModel? = null
    /**
     * Paging cursor for the query. Null means the next response is treated as the first page.
     */
    private var seqno: String? = null
    /**
     * Becomes false once a page comes back empty, so scrolling only shows a toast until a later
     * response contains songs.
     */
    private var canLoadMore: Boolean = true
    /**
     * Set when a request starts and cleared in both callbacks, so scrolling cannot start
     * overlapping requests.
     */
    private var isLoading: Boolean = false

    override fun onMusicTagListSuccess(data: List<MusicTagModel>) {
        super.onMusicTagListSuccess(data)
    }

    override fun getViewBinding(inflater: LayoutInflater) =
            FragmentMusicListBinding.inflate(inflater)

    override fun getPresenter(): LiveMusicPresenter<LiveMusicView> = LiveMusicPresenter(this)

    override fun initView() {
        viewBinding.recycleView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBinding.recycleView.layoutManager = layoutManager
        // The adapter exists only if a context is present; otherwise mAdapter stays null and every
        // later mAdapter?. call does nothing.
        context?.let {
            mAdapter = MusicListV2Adapter(it)
            viewBinding.recycleView.adapter = mAdapter
        }
    }

    override fun initData() {
        tagModel = arguments?.getParcelable("tagModel")
        requestMusicData(true)
    }

    override fun initListener() {
        mAdapter?.mIMusicListener = object : IMusicListener {
            override fun onPlayMusic(music: MusicModel?) {
                if (music != null) {
                    playMusic(music)
                } else {
                    // A null song means playback starts from the first song in the adapter's list.
                    val datas = mAdapter?.songModels ?: arrayListOf()
                    // 若无可播放的数据，提示用户
                    if (datas.isEmpty()) {
                        ToastUtil.showToast("暂无可播放的歌曲")
                        return
                    }
                    playMusic(datas.first())
                }
            }

        }

        viewBinding.recycleView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (canLoadMore) {
                    if (!isLoading) requestMusicData()
                } else {
                    ToastUtil.showToast(R.string.no_more_data)
                }
            }
        })

        viewBinding.swipeRefresh.setOnRefreshListener {
            requestMusicData(true)
        }
    }

    fun requestMusicData(isRefresh: Boolean = false) {
        // Without a tag nothing is requested, and the refresh spinner is not started.
        val tagId = tagModel?.tagId ?: return
        if (isRefresh) {
            // Clearing the cursor makes the response replace the list instead of appending to it.
            seqno = null
            viewBinding.swipeRefresh.isRefreshing = true
        }

        isLoading = true
        getPresenter().queryMusicListByTags(mutableListOf(tagId), seqno)
    }

    override fun onMusicListSuccess(models: List<MusicModel>) {
        isLoading = false
        mAdapter?.let {
            // The two checks exclude each other because seqno only changes after both. Later pages
            // append plain song cells. The first page rebuilds the list with a play-all header, so
            // 20 songs give 21 items.
            if (seqno != null) {
                val list = arrayListOf<ItemModel>()
                models.forEach { model ->
                    list.add(ItemModel(ItemModel.Type.ITEM_PUSHER_MUSIC_CELL, model))
                }
                it.addAll(list)
            }
            if (seqno == null) {
                val list = arrayListOf<ItemModel>()
                list.add(ItemModel(ItemModel.Type.ITEM_PUSHER_MUSIC_PLAY_ALL, null))
                models.forEach { model ->
                    list.add(ItemModel(ItemModel.Type.ITEM_PUSHER_MUSIC_CELL, model))
                }
                it.replaceAll(list)
            }
            // The next cursor comes from the adapter's contents, not from the response.
            seqno = mAdapter?.getSeqno()
            if (it.songModels.isNullOrEmpty()) viewBinding.tvEmpty.visible() else viewBinding.tvEmpty.gone()

            canLoadMore = models.isNotEmpty()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * The cursor is left unchanged, so the next load-more asks for the same page again.
     */
    override fun onMusicListFailure(error: String?) {
        isLoading = false
        ToastUtil.showToast(error)

        if (mAdapter?.songModels.isNullOrEmpty()) viewBinding.tvEmpty.visible() else viewBinding.tvEmpty.gone()
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Presenter callback after playMusic. It publishes the full current song list along with the
     * selected song.
     */
    override fun onPlayMusic(model: MusicModel) {
        mAdapter?.let {
            PlayMusicListenerManager.getInstance().updateData(
                PlaySongEvent(
                    it.songModels,
                    model
                )
            )
        }
    }

    fun playMusic(music: MusicModel?) {
        music?.let { getPresenter().playMusic(music.songId) }
    }

    /**
     * PLAY_CURRENT_MUSIC redraws every row of the list.
     */
    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.PLAY_CURRENT_MUSIC -> {
                mAdapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    /**
     * Reads the arguments directly, so it returns the tag even before initData has set the field.
     */
    fun getTagModel(): MusicTagModel? {
        return arguments?.getParcelable("tagModel")
    }
}
