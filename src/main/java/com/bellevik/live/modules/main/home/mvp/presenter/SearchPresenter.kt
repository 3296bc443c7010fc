/*
 * Runs a paged search for views that implement SearchView. It passes the result and the caller's
 * refresh flag back through showSearchResultSuccess, and failures go to showError.
 */
package com.bellevik.live.modules.main.home.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.SearchBean
import com.bellevik.live.modules.main.home.mvp.contract.SearchView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UserManager

open class SearchPresenter<T : SearchView>(baseView: T) : BasePresenter<T>(baseView) {
    /**
     * Fixed page size sent with every search, while index selects the page.
     */
    private var size: Int = 10
    fun getSearch(index: Int, keyword: String?, type: String?, isRefresh: Boolean) {
        val request = HttpParam()
        request.put("keyword", keyword)
        request.put("type", type)
        request.put("index", index)
        request.put("size", size)
        // userId is read from UserManager's current user, so each query carries that user's id.
        request.put("userId", UserManager.getManager().userInfo.userId)
        requestData(apiServer.getSearch(request), object : BaseObserver<BaseDataModel<SearchBean>>(baseView, false) {

            override fun onSuccess(response: BaseDataModel<SearchBean>?) {
                // data may be null here and is forwarded as it is, and isRefresh is passed through
                // unchanged.
                baseView.showSearchResultSuccess(response?.data, isRefresh)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
}
