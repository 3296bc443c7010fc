/*
 * Shows a room's audience song requests in a pull-to-refresh list and lets the user confirm
 * playing one. initData reads the room id from the arguments and asks the presenter for the list.
 * The presenter answers through onMusicListSuccess or onMusicListFailure, which fill the adapter,
 * toggle the empty hint and stop the refresh spinner. Tapping a song opens a confirmation dialog
 * and, when a room id is set, logs an analytics event.
 */
package com.bellevik.live.modules.main.live.anchor.manager.music.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.databinding.FragmentMusicAudienceBinding
import com.bellevik.live.gone
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.main.live.anchor.manager.music.ChooseMusicConfirmDialog
import com.bellevik.live.modules.main.live.anchor.manager.music.IMusicListener
import com.bellevik.live.modules.main.live.anchor.manager.music.adapter.MusicListV2Adapter
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LiveMusicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.LiveMusicPresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import org.json.JSONObject

class AudienceMusicFragment : BaseFragmentV2<LiveMusicPresenter<LiveMusicView>, FragmentMusicAudienceBinding>(), IFragmentName, LiveMusicView {

    private var mAdapter: MusicListV2Adapter? = null
    var roomId:String? = null

    companion object{
        /**
         * The "roomId" key must match the one initData reads back, or roomId ends up null and no
         * request is sent.
         */
        fun newInstance(roomId:String):AudienceMusicFragment{
            val fragment = AudienceMusicFragment()
            val bundle = Bundle().apply {
                putString("roomId", roomId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getName(): String {
        return "观众点歌"
    }

    override fun getPresenter(): LiveMusicPresenter<LiveMusicView> {
        return LiveMusicPresenter<LiveMusicView>(this)
    }

    override fun getViewBinding(inflater: LayoutInflater): FragmentMusicAudienceBinding {
        return FragmentMusicAudienceBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.recycleView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBinding.recycleView.setLayoutManager(linearLayoutManager)
        // The adapter is created only when a context is attached; otherwise mAdapter stays null
        // and every later mAdapter?. call does nothing.
        context?.let {
            mAdapter = MusicListV2Adapter(it)
            viewBinding.recycleView.setAdapter(mAdapter)
        }
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        request()
    }

    override fun initListener() {
        viewBinding.swipeRefresh.setOnRefreshListener {
            //再次刷新
            request()
        }
        // The listener is attached only if mAdapter already exists, so this relies on initView
        // having run first.
        mAdapter?.mIMusicListener = object : IMusicListener {
            override fun onPlayMusic(music: MusicModel?) {
                if (music != null) {
                    // A null room id reaches the dialog as an empty string, while the analytics
                    // event below is skipped for both null and empty ids.
                    val musicDialog = ChooseMusicConfirmDialog.newInstance(roomId ?: "", music)
                    musicDialog.show(childFragmentManager, "chooseMusic")
                    if (!TextUtils.isEmpty(roomId)) {
                        val params = JSONObject().apply {
                            put("room_id", roomId)
                            put("ktv_song_id", music.songId)
                        }
                        SensorsUtil.trackAppEvent("click_anchorapp_room_ktv_play", params)
                    }
                }
            }
        }
    }

     fun request(){
        viewBinding.swipeRefresh.isRefreshing = true
        // The query runs only when roomId is set.
        roomId?.run {
            getPresenter().queryChooseMusicList(this)
        }
    }

    override fun onMusicListSuccess(models: List<MusicModel>) {
        // Each model is wrapped as an audience item, and replaceAll swaps out the whole list. For
        // example, an empty result gives itemCount 0, which shows the empty hint.
        val itemModels  = ArrayList<ItemModel>()
        models.forEach {
            itemModels.add(ItemModel(ItemModel.Type.ITEM_PUSHER_MUSIC_AUDIENCE,it))
        }
        mAdapter?.replaceAll(itemModels)
        if (mAdapter?.itemCount ==0){
            viewBinding.tvEmpty.visible()
        }else{
            viewBinding.tvEmpty.gone()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    override fun onMusicListFailure(error: String?) {
        ToastUtil.showToast(error)
        // On failure the list keeps its previous rows, so the hint appears only if it was already
        // empty. With a null adapter, null == 0 is false and the hint is hidden.
        if (mAdapter?.itemCount ==0){
            viewBinding.tvEmpty.visible()
        }else{
            viewBinding.tvEmpty.gone()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Hands the chosen model to the adapter; does nothing if no adapter was created.
     */
    fun chooseMusic(model:MusicModel){
        mAdapter?.chooseMusic(model)
    }
}
