/*
 * Shows a share sheet whose grid of share targets is built from the constructor values and from
 * the state handed in by setData. setData has to run before the dialog is shown, because
 * getDialogStyle, loadAttributes and initView all read screenOrientation, and initView passes the
 * stored activity, model and listeners to LiveShareAdapter. When screenOrientation is 1 the sheet
 * is a 280dp panel on the right with a two-column grid; otherwise it is a full-width bottom sheet
 * with four columns. Taps on share targets go through the adapter, which calls back here to
 * dismiss the dialog, while the cancel, close and complaint controls are wired in initView.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.gone
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.ItemShareBean
import com.bellevik.live.modules.main.live.audience.adapter.LiveShareAdapter
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.share.LiveShareListener
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import com.umeng.socialize.UMShareListener

/**
 * from equal to "group" drops the group-chat entry, and isShowReport chooses between the complaint
 * row and the close icon. roomStatus goes into every share item and also picks the cancel
 * analytics event; the -1 default falls into the replay branch.
 */
class GlobalShareDialog(private val from: String = "", private val isShowReport: Boolean = false, private val channel: String = "", private val roomStatus: Int = -1) : BaseDialogFragment(), View.OnClickListener {
    private var mModel: Any? = null
    private var mActivity: Activity? = null
    private var mUMShareListener: UMShareListener? = null
    /**
     * Stays 0, the bottom-sheet layout, unless setData passes another value; only the value 1
     * switches to the side panel.
     */
    @RoomModel.ScreenMode
    private var screenOrientation = 0
    private var mLiveShareListener: LiveShareListener? = null

    override fun getContentView(): Int = R.layout.dialog_share

    override fun dismissOnRestore() = true

    /**
     * The style is read when the dialog is created, so a later change to screenOrientation does
     * not restyle a dialog that is already showing.
     */
    override fun getDialogStyle(): Int = if (screenOrientation == 1) R.style.RightSheetDialogStyle else R.style.BottomSheetDialogStyle

    override fun loadAttributes() {
        dialog?.window?.run {
            attributes?.run {
                if (screenOrientation == 1) {
                    width = UIUtils.dip2px(280f)
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.END
                } else {
                    width = WindowManager.LayoutParams.MATCH_PARENT //显示dialog的宽度为全屏
                    height = WindowManager.LayoutParams.WRAP_CONTENT //显示dialog的高度为包裹内容
                    gravity = Gravity.BOTTOM  //设置dialog 在布局中的位置
                }
                // Assigning the params back through setAttributes makes the window apply the new
                // size and gravity.
                attributes = this
            }
        }
    }

    override fun initData(view: View) {}

    override fun initListener(view: View) {}

    override fun initView(view: View) {
        // The order of adds fixes the grid order; the third ItemShareBean argument numbers the
        // targets 1 to 5.
        val list = ArrayList<ItemModel>()

        list.add(ItemModel(7300, ItemShareBean(R.drawable.icon_weixin_share, "微信群", 1, roomStatus)))
        list.add(ItemModel(7300, ItemShareBean(R.drawable.icon_share_webchat, "微信朋友圈", 2, roomStatus)))
        list.add(ItemModel(7300, ItemShareBean(R.drawable.icon_qq_share, "QQ好友", 3, roomStatus)))
        list.add(ItemModel(7300, ItemShareBean(R.drawable.icon_share_sina, "新浪微博", 4, roomStatus)))
        // With from == "group" only four items remain, which fill exactly one row in portrait or
        // two rows of two in the side panel.
        if(from != "group"){
            list.add(ItemModel(7300, ItemShareBean(R.drawable.icon_group_chat, "群聊", 5, roomStatus)))
        }

        // Example: portrait with five items gives a full row of four and a second row holding the
        // group-chat entry.
        val gridSpan = if (screenOrientation == 1) 2 else 4
        val manager = GridLayoutManager(mActivity, gridSpan)

        requireView().findViewById<RecyclerView>(R.id.recycle_share).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each item gets a bottom offset equal to the dime_11dp dimension, converted to
                // pixels and truncated by toInt.
                val i = mActivity?.resources?.getDimension(R.dimen.dime_11dp)?.toInt()
                outRect.bottom = i!!
            }
        })
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(requireView().findViewById<RecyclerView>(R.id.recycle_share))

        // mActivity, mModel and both listeners are whatever setData stored, and they stay null if
        // setData was never called.
        val adapter = LiveShareAdapter(mActivity, from, channel, mModel, mLiveShareListener, mUMShareListener)
        requireView().findViewById<RecyclerView>(R.id.recycle_share).run {
            layoutManager = manager
            this.adapter = adapter
        }
        adapter.replaceAll(list)
        // Report mode shows the complaint and description views and hides the close icon; the else
        // branch does the reverse.
        if (isShowReport) {
            visible(requireView().findViewById(R.id.tv_complain))
            visible(requireView().findViewById(R.id.tv_share_desc))
            gone(requireView().findViewById(R.id.iv_close))
        } else {
            gone(requireView().findViewById(R.id.tv_complain))
            gone(requireView().findViewById(R.id.tv_share_desc))
            visible(requireView().findViewById(R.id.iv_close))
        }
        // The adapter fires this after a share target is handled, so the sheet closes itself.
        adapter.setOnclickListener(object : LiveShareAdapter.OnclickListener {
            override fun onClickListener() {
                dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.tv_cancel_share).setOnClickListener {
            // Only roomStatus 1 logs the live-cancel event; every other value, including the
            // default -1, logs the replay event.
            if (roomStatus == 1){
                SensorsUtil.touchClickEvent("click_live_share_cancel_btn")
            } else {
                SensorsUtil.touchClickEvent("click_replay_share_cancel_btn")
            }
            dismiss()
        }
        // Builds a plain list dialog from the live_user_complain array, styled with
        // LiveComplainDialog.
        requireView().findViewById<TextView>(R.id.tv_complain).setOnClickListener {
            val context = it.context
            val builder = AlertDialog.Builder(context, R.style.LiveComplainDialog)
            builder.setTitle("请选择投诉原因")
            builder.setItems(R.array.live_user_complain, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    ToastUtil.showUpdateToast("投诉成功", R.drawable.icon_update_success)
                }
            })
            builder.create().show()
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onClick(v: View) {}

    companion object {
        /**
         * Only forwards to the constructor; setData must still be called on the result before
         * showing it.
         */
        fun newInstance(from: String, isShowReport: Boolean, channel: String, roomStatus: Int = -1): GlobalShareDialog {
            return GlobalShareDialog(from, isShowReport, channel, roomStatus)
        }
    }

    /**
     * Keeps references to the activity and listeners for the dialog's lifetime; the orientation
     * must be set here before the dialog is created.
     */
    fun setData(mActivity: Activity, data: Any?, mLiveShareListener: LiveShareListener?, mUMShareListener: UMShareListener? = null, @RoomModel.ScreenMode screenOrientation: Int = 0) {
        this.mActivity = mActivity
        mModel = data
        this.mUMShareListener = mUMShareListener
        this.screenOrientation = screenOrientation
        this.mLiveShareListener = mLiveShareListener
    }
}
