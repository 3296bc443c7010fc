/*
 * Fetches link-mic data for an anchor's room and pushes each result to an AnchorLinkMicView. Each
 * method builds an HttpParam, issues one API call and maps the response to a single view callback;
 * the three list calls report failures and missing data as null, so the view has one path for
 * both. Two calls go through requestData from BasePresenter. The anchor list call and the
 * screen-mode call subscribe on the io scheduler, observe on the Android main thread and register
 * their disposables with addComDisposable themselves. The presenter holds no fields of its own.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.anchor.model.ActiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.model.LinkMicActiveModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLinkMicView
import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AnchorLinkMicPresenter<T>(baseView: AnchorLinkMicView) : BasePresenter<AnchorLinkMicView>(baseView) {


    fun requestLinkMicList(roomId: String) {
        val param = HttpParam().apply {
            put("roomId", roomId)
        }
        requestData(apiServer.requestLinkMicLink(param), object : BaseObserver<BaseDataModel<ArrayList<LinkMicUserModel>>>(baseView, false) {
            override fun onSuccess(model: BaseDataModel<ArrayList<LinkMicUserModel>>?) {
                val data = model?.data
                if (data != null) {
                    baseView.onLinkMicModelsSuccess(data)
                } else {
                    baseView.onLinkMicModelsSuccess(null)
                }
            }

            // Errors here are silent, unlike the other list calls which also toast the message;
            // the view only sees null.
            override fun onError(msg: String?) {
                baseView.onLinkMicModelsSuccess(null)
            }
        })
    }

    fun activeLinkMicUserList(roomId:String,seqno : Long?){
        val param = HttpParam().apply {
            put("roomId", roomId)
            // seqno is sent only when non-null, so passing null requests the list without it.
            seqno?.let { put("seqno", it) }
        }
        requestData(apiServer.activeLinkMicUserList(param), object : BaseObserver<BaseDataModel<ArrayList<LinkMicActiveModel>>>(baseView, false) {
            override fun onSuccess(model: BaseDataModel<ArrayList<LinkMicActiveModel>>?) {
                val data = model?.data
                if (data != null) {
                    baseView.onLinkMicActiveModelsSuccess(data)
                } else {
                    baseView.onLinkMicActiveModelsSuccess(null)
                }
            }

            override fun onError(msg: String?) {
                ToastUtil.showToast(msg)
                baseView.onLinkMicActiveModelsSuccess(null)

            }
        })
    }


    fun queryInLivingAnchorList(seqno: String?){
        val param = HttpParam().apply {
            seqno?.let {
                put("seqno", it)
            }
            // A fresh millisecond timestamp is added on every call, so two requests with the same
            // seqno still differ in their parameters.
            put("time", System.currentTimeMillis())
        }
        addComDisposable(apiServer.queryInLivingAnchorList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseDataModel<ArrayList<ActiveAnchorModel>>>(baseView, false) {
                    override fun onSuccess(model: BaseDataModel<ArrayList<ActiveAnchorModel>>?) {
                        val data = model?.data
                        if (data != null) {
                            baseView.onActiveAnchorModelsSuccess(data)
                        } else {
                            baseView.onActiveAnchorModelsSuccess(null)
                        }
                    }

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg)
                        baseView.onActiveAnchorModelsSuccess(null)

                    }
                })
        )
    }

    fun switchLinkMicScreenMode(roomId:String,mode:Int){
        val param = HttpParam().apply {
            put("roomId", roomId)
            // The mode is sent to the server under the key tplId.
            put("tplId", mode)
        }
        addComDisposable(apiServer.switchLinkMicScreenMode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseDataModel<Any>>(baseView, false) {
                    override fun onSuccess(model: BaseDataModel<Any>?) {
                        // Echoes the requested mode back, not anything from the response, whose
                        // Any body is ignored.
                        baseView.onLinkMicScreenModeSuccess(mode)
                    }

                    override fun onError(msg: String?) {
                        // On failure only a toast is shown and the view gets no callback at all.
                        ToastUtil.showToast(msg)
                    }
                })
        )
    }

}
