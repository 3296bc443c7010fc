/*
 * Shows a bottom sheet listing a room's lottery win records fetched from the server. showDialog
 * strips the room ID prefix, starts the request on an IO thread and shows the dialog straight
 * away, so the response can arrive before or after the views exist. The callbacks reach views only
 * through the nullable fragment view. The record list is the same mutable list handed to the
 * adapter in initView and is refilled in place. An error or an empty result hides the list and
 * shows an empty-state text.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.audience.adapter.LotteryRecordAdapter
import com.bellevik.live.modules.main.live.audience.model.LotteryRecordListBean
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 中奖记录弹窗
 *
 * @property roomId 直播间ID
 * @constructor Create empty Win record dialog
 */
class WinRecordDialog(private var roomId: String) : BaseDialogFragment(), View.OnClickListener{

    /**
     * The Android fragment framework recreates fragments through a no-argument constructor; on
     * that path roomId is empty.
     */
    constructor() : this("")


    /**
     * 列表适配器
     */
    private var mAdapter: LotteryRecordAdapter? = null

    /**
     * 抽奖记录
     */
    private var mLotteryList = mutableListOf<LotteryRecordListBean>()


    /** 初始化布局View
     * @param view 布局View
     */
    override fun initView(view: View) {
        // Item animations are turned off, so the full-list refresh from notifyDataSetChanged is
        // drawn without animating rows.
        requireView().findViewById<RecyclerView>(R.id.recycler_record).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recycler_record).layoutManager = (LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        // Built once per instance and reused if the view is created again.
        if (mAdapter == null) {
            mAdapter = LotteryRecordAdapter(context, mLotteryList)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_record).adapter = mAdapter
    }

    /** 初始化点击事件
     * @param view 布局View
     */
    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_record_cancel).setOnClickListener(this)
    }

    /** 初始化数据
     * @param view 布局View
     */
    override fun initData(view: View) {
    }

    /** 显示dialog
     * @param fragmentManager FragmentManager
     */
    fun showDialog(fragmentManager: FragmentManager) {
        val param = HttpParam()
        // "room_123" splits into "" and "123", so "123" is sent; the result is written back to
        // roomId, so a later call does not strip it again.
        if (roomId.startsWith("room_")) {
            roomId = roomId.split("room_")[1]
        }
        param["roomId"] = roomId

        // The request starts before show, so every view lookup in the callbacks goes through the
        // nullable view and skips the update if no view exists yet.
        ApiRetrofit.getInstance().apiServer.getWinRecordList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseDataModel<List<LotteryRecordListBean>>>(null, false) {

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg)
                        this@WinRecordDialog.view?.findViewById<RecyclerView>(R.id.recycler_record)?.gone()
                        this@WinRecordDialog.view?.findViewById<TextView>(R.id.tv_empty_record)?.visible()
                    }
                    override fun onSuccess(data: BaseDataModel<List<LotteryRecordListBean>>) {
                        // A missing payload only shows a toast and leaves both views as they are.
                        if (data.data == null) {
                            showToast("服务器数据错误")
                            return
                        }
                        val records = data.data
                        if (records == null || records.isEmpty()) {
                            this@WinRecordDialog.view?.findViewById<RecyclerView>(R.id.recycler_record)?.gone()
                            this@WinRecordDialog.view?.findViewById<TextView>(R.id.tv_empty_record)?.visible()
                        } else {
                            this@WinRecordDialog.view?.findViewById<RecyclerView>(R.id.recycler_record)?.visible()
                            this@WinRecordDialog.view?.findViewById<TextView>(R.id.tv_empty_record)?.gone()
                            // Refilled rather than replaced, so the list given to the adapter
                            // keeps receiving the rows; if initView has not run yet, mAdapter is
                            // null and the adapter created there starts with the rows already
                            // stored.
                            mLotteryList.clear()
                            mLotteryList.addAll(records)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                })
        // Called right after subscribing, without waiting for the response.
        show(fragmentManager, "win_record")
    }

    override fun onClick(v: View) {
        // Only the cancel text dismisses, but every click routed here is reported to the analytics
        // helper.
        if (R.id.tv_record_cancel == v.id) {
            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /** 布局*/
    override fun getContentView() = R.layout.dialog_win_record

    /** 弹窗样式*/
    override fun getDialogStyle() = R.style.BottomSheetDialogStyle

    /** 获取底部*/
    override fun getGravity() = Gravity.BOTTOM

    override fun dismissOnRestore() = true

    companion object{

        /**
         * 获取对象
         * @param roomId 直播间ID
         */
        fun newInstance(roomId: String): WinRecordDialog {
            // The caller must still call showDialog, which both requests the records and shows the
            // dialog.
            return WinRecordDialog(roomId)
        }
    }
}
