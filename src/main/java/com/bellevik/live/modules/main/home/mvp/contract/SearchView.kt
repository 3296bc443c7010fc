/*
 * Declares the callback through which search results and the refresh flag reach the view.
 */
package com.bellevik.live.modules.main.home.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.model.SearchBean

interface SearchView : BaseView {
    fun showSearchResultSuccess(data: SearchBean?, isRefresh: Boolean)
}
