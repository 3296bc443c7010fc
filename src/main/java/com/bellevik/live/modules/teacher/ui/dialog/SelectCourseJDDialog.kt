/*
 * A bottom-sheet dialog that lets the user step through a tree of course SKUs in a SelectsView and
 * reports the final pick. The caller creates it with newInstance, passes the tree with setDate and
 * registers setOnChooseCourseListener. The selector pulls each level through provideData, taking
 * the root level from models.data and deeper levels from the chosen SubListBean's subList. When a
 * selection completes, the last item's skuName and id go to the listener and the dialog dismisses
 * itself, while the cancel button only dismisses.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.teacher.model.SkuAllBean
import com.bellevik.live.modules.teacher.view.selectorview.DataProvider
import com.bellevik.live.modules.teacher.view.selectorview.ISelect
import com.bellevik.live.modules.teacher.view.selectorview.SelectsView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_subject_choose.*

class SelectCourseJDDialog(val mContext: Context? = null) : BaseDialogFragment(), View.OnClickListener {
    // Read lazily inside provideData rather than in initView, so setDate only has to happen before
    // the selector asks for root items; a null value sends null to the receiver.
    private var models: SkuAllBean? = null
    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getContentView(): Int = R.layout.dialog_subject_choose
    override fun dismissOnRestore() = true

    companion object {
        fun newInstance(mContext: Context) = SelectCourseJDDialog(mContext)
    }

    fun setDate(models: SkuAllBean?) {
        this.models = models
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        tv_course_cancel.setOnClickListener(this)
    }

    override fun initView(view: View) {
        selectorView.setDataProvider(object : DataProvider {
            override fun onAddressSelected(models: ArrayList<ISelect>) {
                // The last selected level holds the chosen course
                val province = models[models.size - 1] as SkuAllBean.SubListBean
                val courseName = province.skuName
                val itemId = province.id
                onChooseCourseListener?.invoke(courseName, itemId)
                dismiss()
            }

            // A null model returns without calling the receiver at all; e.g. choosing a
            // SubListBean X sends a copy of X.subList, and any other model type gets the root
            // list.
            override fun provideData(position: Int, model: ISelect?, receiver: DataProvider.DataReceiver) {
                if (model == null) {
                    return
                }
                if (model is SkuAllBean.SubListBean) {
                    receiver.send(model.subList?.let { ArrayList<ISelect>(it) })
                } else {
                    receiver.send(models?.data?.let { ArrayList<ISelect>(it) })
                }
            }
        })
    }


    // Only the cancel button is registered, so every click closes the dialog before being passed
    // to analytics tracking.
    override fun onClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Receives skuName and id; while unset, a completed selection still dismisses but reports
    // nothing.
    private var onChooseCourseListener: ((String, Int) -> Unit)? = null

    fun setOnChooseCourseListener(onChooseCourseListener: ((String, Int) -> Unit)) {
        this.onChooseCourseListener = onChooseCourseListener
    }


}
