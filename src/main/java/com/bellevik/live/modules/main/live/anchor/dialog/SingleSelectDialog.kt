/*
 * Shows a bottom-sheet list of IName items in a vertical RecyclerView backed by
 * SingleSelectAdapter. setDate may run before or after the view exists: it always stores the list,
 * and it pushes the list into the adapter only once the adapter has been created. initView creates
 * the adapter a single time and fills it from the stored list. The OK and Cancel buttons both lead
 * to dismiss through onClick.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogSingleSelectBinding
import com.bellevik.live.modules.main.live.anchor.adapter.SingleSelectAdapter
import com.bellevik.live.modules.main.live.anchor.mvp.IName

/**
 * 单选弹窗
 *
 */
class SingleSelectDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogSingleSelectBinding>(), View.OnClickListener {

    companion object {
        fun newInstance() = SingleSelectDialog()
    }

    private var mAdapter: SingleSelectAdapter? = null
    /**
     * Holds the list so that data passed in before initView is not lost.
     */
    private var mDataList: List<IName>? = null;
    private var onSelectListener: ((IName) -> Unit)? = null

    fun setDate(mDataList: List<IName>) {
        this.mDataList = mDataList
        // Before initView the adapter is null, so the list only waits in mDataList until initView
        // picks it up.
        mAdapter?.let {
            mAdapter?.replaceAll(mDataList)
        }
    }

    override fun initView() {
        super.initView()

        viewBinding.recyclerView.setHasFixedSize(true)
        // With no item animator, replaceAll redraws the rows without change animations.
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter is built only once and reused if the view is created again. context!! throws
        // if the dialog is not attached.
        if (mAdapter == null) {
            mAdapter = SingleSelectAdapter(context!!)
            mDataList?.let { mAdapter?.replaceAll(it) }
        }
        viewBinding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()

        viewBinding.tvOk.setOnClickListener(this)
        viewBinding.tvCancel.setOnClickListener(this)

    }

    override fun getViewBinding(inflater: LayoutInflater): DialogSingleSelectBinding {
        return DialogSingleSelectBinding.inflate(layoutInflater)
    }

    /**
     * Whichever button was clicked, the dialog is dismissed.
     */
    override fun onClick(v: View) {
        when (v.id) {

        }
        dismiss()
    }

    fun setOnSelectListener(onSelectListener: ((IName) -> Unit)) {
        this.onSelectListener = onSelectListener
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
