/*
 * Implements a music picker with two modes: a tab pager showing one MusicListFragment per music
 * tag, and a search mode that lists songs matched by name. initData asks the presenter for the
 * tags, and onMusicTagListSuccess rebuilds the pager pages. It then reselects the tab whose tagId
 * matches the shared SEL_TAG_MODEL, which onPageSelected keeps current. Edits in the search field
 * query the presenter, and the search callbacks switch to the search group only while the field
 * holds text. A play tap goes through the presenter, and onPlayMusic hands the song to
 * PlayMusicListenerManager.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.FragmentMusicBinding
import com.bellevik.live.gone
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.main.live.anchor.manager.music.IMusicListener
import com.bellevik.live.modules.main.live.anchor.manager.music.PlayMusicListenerManager
import com.bellevik.live.modules.main.live.anchor.manager.music.adapter.MusicListV2Adapter
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.model.MusicTagModel
import com.bellevik.live.modules.main.live.anchor.model.PlaySongEvent
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LiveMusicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.LiveMusicPresenter
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.SoftKeyboardUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible

class MusicFragment : BaseFragmentV2<LiveMusicPresenter<LiveMusicView>, FragmentMusicBinding>(), IFragmentName,
    LiveMusicView, View.OnClickListener {

    companion object {
        /**
         * Lives in the companion object, so every instance shares it; onPageSelected writes it and
         * onMusicTagListSuccess reads it to restore the last selected tag after the pages are
         * rebuilt.
         */
        var SEL_TAG_MODEL: MusicTagModel? = null
        fun newInstance(): MusicFragment {
            return MusicFragment()
        }
    }

    private var mAdapter: MusicListV2Adapter? = null
    private var mViewPager2Adapter: ViewPager2Adapter? = null

    /**
     * Builds a new LiveMusicPresenter on every call, including the calls from initData,
     * requestSearchMusic and the play listener in this class.
     */
    override fun getPresenter(): LiveMusicPresenter<LiveMusicView> {
        return LiveMusicPresenter(this)
    }

    override fun getViewBinding(inflater: LayoutInflater): FragmentMusicBinding = FragmentMusicBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        // The pager does not restore its own saved position; the selected page is set from
        // SEL_TAG_MODEL once the tag list arrives.
        viewBinding.viewPager.isSaveEnabled = false
        viewBinding.etSearch.setText("")
        val adapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        mViewPager2Adapter = adapter
        viewBinding.viewPager.adapter = adapter
        // A tab's title is the tag name of its page; it is an empty string when the page is not a
        // MusicListFragment or has no tag.
        val tabStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val fragment = adapter.getFragment(position)
            var name = ""
            if (fragment is MusicListFragment) {
                name = fragment.getTagModel()?.tagName ?: ""
            }
            tab.text = name
        }
        val tabLayoutMediator = TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, tabStrategy)
        // TabLayoutMediator requires the pager adapter to be set before attach, which is why this
        // follows the adapter assignment.
        tabLayoutMediator.attach()
        mViewPager2Adapter = adapter

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(viewBinding.listSongs)
        viewBinding.listSongs.layoutManager = layoutManager
        context?.let {
            // With no context, mAdapter stays null and every later mAdapter?. call in this class
            // does nothing.
            mAdapter = MusicListV2Adapter(it)
            viewBinding.listSongs.adapter = mAdapter
        }
        // Starts in tab mode, with the search group hidden.
        onUIChange()
    }

    override fun initData() {
        super.initData()
        getPresenter().queryMusicTagList()
    }

    override fun initListener() {
        super.initListener()
        viewBinding.tvSearchCancel.setOnClickListener(this)
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit that leaves text sends a query, so typing "abc" sends "a", "ab" and "abc".
            // Clearing the field empties the result list but keeps the current mode.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    mAdapter?.clearAll()
                } else {
                    requestSearchMusic()
                }
            }
        })
        viewBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (TextUtils.isEmpty(viewBinding.etSearch.text.toString())) {
                        ToastUtil.showToast("请输入搜索内容")
                    } else {
                        requestSearchMusic()
                    }
                    // Returning false leaves the IME's default handling of the action in place.
                    return@setOnEditorActionListener false
                }
            }
            false
        }
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = mViewPager2Adapter?.getFragment(position)
                if (fragment is MusicListFragment) {
                    SEL_TAG_MODEL = fragment.getTagModel()
                }
            }
        })
        // If mAdapter is still null at this point, no play listener is attached.
        mAdapter?.mIMusicListener = object : IMusicListener {
            override fun onPlayMusic(music: MusicModel?) {
                music?.let { getPresenter().playMusic(it.songId) }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // setText("") also fires afterTextChanged with empty text, which calls clearAll a
            // second time.
            R.id.tv_search_cancel -> {
                onUIChange(false)
                viewBinding.etSearch.setText("")
                mAdapter?.clearAll()
                SoftKeyboardUtil.HideKeyboard(v)
            }
        }
    }

    private fun requestSearchMusic() {
        // The text is trimmed only here, so input of spaces alone still passes the emptiness
        // checks and is sent as a blank name.
        getPresenter().queryMusicListByName(viewBinding.etSearch.text.toString().trim())
    }

    override fun onPlayMusic(model: MusicModel) {
        PlayMusicListenerManager.getInstance().updateData(PlaySongEvent(null, model))
    }

    // 标签列表成功
    override fun onMusicTagListSuccess(data: List<MusicTagModel>) {
        // Falls back to the first tab when no tag matches; if several tags match, the last one
        // wins.
        var selIndex = 0
        data.forEachIndexed { index, model ->
            if (model.tagId == SEL_TAG_MODEL?.tagId) {
                selIndex = index
            }
        }
        val fragments = mutableListOf<MusicListFragment>()
        data.forEach {
            fragments.add(MusicListFragment.newInstance(it))
        }
        mViewPager2Adapter?.replaceAll(fragments)

        // Jumps without animation; the page callback then stores that page's tag in SEL_TAG_MODEL.
        viewBinding.viewPager.setCurrentItem(selIndex, false)
    }

    // 查询音乐列表成功
    override fun onMusicListSuccess(models: List<MusicModel>) {
        // While the field has text, both success and failure switch to the search group, so the
        // empty or error state shows there.
        if (TextUtils.isEmpty(viewBinding.etSearch.text)) return
        onUIChange(true)
        // On an empty result the adapter keeps its previous rows and only the visibility switches.
        if (models.isEmpty()) {
            viewBinding.tvListSongsEmpty.visible()
            viewBinding.listSongs.gone()
        } else {
            viewBinding.tvListSongsEmpty.gone()
            viewBinding.listSongs.visible()
            val itemList = mutableListOf<ItemModel>()
            models.forEach {
                itemList.add(ItemModel(ItemModel.Type.ITEM_PUSHER_MUSIC_CELL, it))
            }
            mAdapter?.replaceAll(itemList)
        }
    }

    // 查询音乐列表失败
    override fun onMusicListFailure(error: String?) {
        // The error is shown as a toast, and the list is swapped for the empty-state text.
        if (TextUtils.isEmpty(viewBinding.etSearch.text)) return
        onUIChange(true)
        ToastUtil.showToast(error)
        viewBinding.tvListSongsEmpty.visible()
        viewBinding.listSongs.gone()
    }

    /**
     * Hides both groups and then shows one, so exactly one of the two groups is visible afterward.
     */
    private fun onUIChange(isSearch: Boolean = false) {
        viewBinding.groupTab.gone()
        viewBinding.groupSearch.gone()
        if (isSearch) {
            viewBinding.groupSearch.visible()
        } else {
            viewBinding.groupTab.visible()
        }
    }

    /**
     * Fixed display name for this fragment.
     */
    override fun getName(): String {
        return "音乐"
    }
}
