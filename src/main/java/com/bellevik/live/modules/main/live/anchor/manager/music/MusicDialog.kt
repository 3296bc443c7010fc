/*
 * Shows a dialog with two pages in a ViewPager2: the song library page and the audience-request
 * page, with tab titles taken from the adapter's fragment names. The room ID given to newInstance
 * is kept in the arguments and read back by the request page. Callers may pick the starting page
 * or push a request before the view exists. selectPage keeps the page in defaultPage, which
 * initView applies later. chooseMusic reports false until the request page has a view.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.DialogMusicBinding
import com.bellevik.live.modules.main.live.anchor.manager.music.fragment.AudienceMusicFragment
import com.bellevik.live.modules.main.live.anchor.manager.music.fragment.MusicFragment
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.utils.UIUtils
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 主播点歌面板：「歌曲」（曲库）与「点播」（观众点的歌）两页。
 */
class MusicDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogMusicBinding>() {

    /**
     * These are adapter positions and must match the order passed to replaceAll in initView.
     * Reordering that list changes which page each constant selects.
     */
    companion object {
        const val PAGE_MUSIC = 0
        const val PAGE_CHOOSE_MUSIC = 1

        /**
         * The room ID is stored under "roomId", the key the request fragment's lazy init reads
         * back. A missing value becomes an empty string there.
         */
        fun newInstance(hsRoomID: String): MusicDialog = MusicDialog().apply {
            arguments = Bundle().apply { putString("roomId", hsRoomID) }
        }
    }

    private val musicFragment by lazy { MusicFragment.newInstance() }
    private val audienceMusicFragment by lazy { AudienceMusicFragment.newInstance(arguments?.getString("roomId") ?: "") }
    /**
     * Keeps the page chosen before initView, so that choice still applies once the pager exists.
     */
    private var defaultPage = PAGE_MUSIC

    override fun getViewBinding(inflater: LayoutInflater) = DialogMusicBinding.inflate(inflater)

    override fun loadAttributes() {
        dialog?.window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            // The panel takes 60% of the screen height, so a 2000 px screen gives 1200 px.
            it.height = (UIUtils.getScreenHeight() * 0.6f).toInt()
            it.gravity = Gravity.BOTTOM
            dialog?.window?.attributes = it
        }
    }

    override fun initView() {
        // Each show builds a new adapter, so the pager must not restore the fragments of the last one.
        viewBinding.viewPager2.isSaveEnabled = false
        val adapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        adapter.replaceAll(listOf(musicFragment, audienceMusicFragment))
        viewBinding.viewPager2.adapter = adapter
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab, position ->
            tab.text = adapter.getFragmentName(position)
        }.attach()
        // Passing false jumps straight to the page without a scroll animation.
        viewBinding.viewPager2.setCurrentItem(defaultPage, false)
    }

    fun setDefaultSelectMusic() = selectPage(PAGE_MUSIC)

    fun setDefaultSelectChooseMusic() = selectPage(PAGE_CHOOSE_MUSIC)

    private fun selectPage(page: Int) {
        defaultPage = page
        // Before the view exists, only defaultPage changes.
        if (isBindingInitialized) viewBinding.viewPager2.setCurrentItem(page, false)
    }

    /**
     * Adds a song request to the request page. Returns false while that page has no view yet, so
     * the caller can flag the request instead.
     */
    fun chooseMusic(music: MusicModel): Boolean {
        // The binding check comes first, so while it fails the lazy request fragment is not
        // created by this call.
        if (!isBindingInitialized || audienceMusicFragment.view == null) return false
        audienceMusicFragment.chooseMusic(music)
        return true
    }
}
