/*
 * Handles the live room's music requests: song search by tag ids or by name, the room's
 * chosen-song list, fetching one song to play, setting a chosen song's status, the tag list, and a
 * song's quote count. Each public method fills an HttpParam, passes an API call and an anonymous
 * BaseObserver to requestData, and routes the reply to a LiveMusicView callback or a toast. The
 * three list queries share onMusicListSuccess and onMusicListFailure. Only the name search keeps
 * its observer, so that a later search can cancel it.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.model.MusicTagModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LiveMusicView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import io.reactivex.disposables.Disposable

class LiveMusicPresenter<T>(baseView: LiveMusicView) : BasePresenter<LiveMusicView>(baseView) {


    fun queryMusicListByTags(tags: List<String>, seqno: String? = null) {
        val params = HttpParam()
        params["tagIdList"] = tags
        params["seqno"] = seqno
        // List queries leave out both lyrics fields. playMusic leaves out only oriLyrics, so the
        // song fetched for playback still carries lyrics.
        params["queryExcludeField"] = mutableListOf("lyrics", "oriLyrics")
        requestData(apiServer.getMusicData(RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<List<MusicModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<List<MusicModel>>?) {
                // A null wrapper or null data counts as a failure with SERVER_DATA_ERROR. An empty
                // list still reaches onMusicListSuccess.
                data?.data?.let {
                    baseView?.onMusicListSuccess(it)
                } ?: run {
                    baseView?.onMusicListFailure(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String?) {
                baseView?.onMusicListFailure(msg)
            }
        })
    }

    /**
     * Only queryMusicListByName writes and disposes this, so a new search never cancels the other
     * queries.
     */
    private var searchObserver: Disposable? = null

    fun queryMusicListByName(queryItem: String) {
        // A newer search cancels the one still pending, so an older reply never shows last.
        searchObserver?.dispose()
        val params = HttpParam()
        params["queryItem"] = queryItem
        params["queryExcludeField"] = mutableListOf("lyrics", "oriLyrics")
        requestData(apiServer.getMusicData(RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<List<MusicModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<List<MusicModel>>?) {
                data?.data?.let {
                    baseView?.onMusicListSuccess(it)
                } ?: run {
                    baseView?.onMusicListFailure(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String?) {
                baseView?.onMusicListFailure(msg)
            }
        }.also { searchObserver = it })
    }

    fun playMusic(songId: String) {
        val params = HttpParam()
        params["songId"] = songId
        params["queryExcludeField"] = mutableListOf("oriLyrics")
        requestData(apiServer.getMusicData(RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<List<MusicModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<List<MusicModel>>?) {
                // Only the first song is played. An empty list is dropped silently, while null
                // data shows a toast.
                data?.data?.let {
                    if (it.isNotEmpty()) {
                        baseView?.onPlayMusic(it[0])
                    }
                } ?: run {
                    ToastUtil.showToast(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String?) {
                baseView?.showError(msg)
            }
        })
        // This is sent at once, alongside the lookup, without waiting for the lookup's result.
        addMusicQuoteCnt(songId)
    }


    fun chooseMusicStatus(roomId: String, songId: String, status: Int) {
        val params = HttpParam()
        params["roomId"] = roomId
        params["songId"] = songId
        params["status"] = status

        // This call sends the session id. The returned song goes to onPlayMusic, as in playMusic,
        // and the quote count below is bumped whatever the status.
        requestData(apiServer.chooseMusicStatus(UserManager.getSessionId(), RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<MusicModel>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<MusicModel>?) {
                data?.data?.let {
                    baseView?.onPlayMusic(it)
                } ?: run {
                    ToastUtil.showToast(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String?) {
                baseView?.showError(msg)
            }
        })

        addMusicQuoteCnt(songId)
    }


    private fun addMusicQuoteCnt(songId: String) {
        val params = HttpParam()
        params["songId"] = songId
        // The params go without a request body, and both success and error are ignored, so a
        // failed count is never shown to the user.
        requestData(apiServer.addMusicQuoteCnt(params), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(data: BaseModel?) {

            }

            override fun onError(msg: String?) {

            }
        })
    }

    fun queryMusicTagList() {
        val params = HttpParam()
        requestData(apiServer.queryMusicTagList(params), object : BaseObserver<BaseDataModel<List<MusicTagModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<List<MusicTagModel>>?) {
                data?.data?.let {
                    baseView?.onMusicTagListSuccess(it)
                } ?: run {
                    ToastUtil.showToast(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String?) {
                // Tag list errors go to a toast, and the view gets no failure callback.
                ToastUtil.showToast(msg)
            }
        })
    }

    fun queryChooseMusicList(roomId: String) {
        val params = HttpParam()
        params["roomId"] = roomId
        // This uses the same list callbacks as the searches, so the view gets the room's chosen
        // songs the same way it gets search results.
        requestData(apiServer.queryChooseMusicList(params), object : BaseObserver<BaseDataModel<List<MusicModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<List<MusicModel>>?) {
                data?.data?.let {
                    baseView?.onMusicListSuccess(it)
                } ?: run {
                    baseView?.onMusicListFailure(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String?) {
                baseView?.onMusicListFailure(msg)
            }
        })
    }

}
