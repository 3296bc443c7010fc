/*
 * Requests the study report with an empty parameter map. A non-null result goes to the view
 * through onAction with MeFragment.ReportSuccess, and any request error goes to showError.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.StudyReportBean
import com.bellevik.live.modules.main.me.fragment.MeFragment
import com.bellevik.live.net.HttpParam

/**
 * Presenter of the "me" tab: loads the study report, delivered as onAction(MeFragment.ReportSuccess).
 */
class MeFragmentPresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    fun queryStudyReport() {
        requestData(apiServer.queryStudyReport(HttpParam()), object : BaseObserver<StudyReportBean>(baseView, false) {
            override fun onSuccess(o: StudyReportBean?) {
                // A null body triggers no callback at all, so the view keeps whatever report it
                // already shows.
                o?.let { baseView.onAction(MeFragment.ReportSuccess, it) }
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
}
