/*
 * Shows a sheet listing groups, where each row has an avatar, a name, a description and a join
 * button that opens a mini program for that group's code. setData packs the list and the screen
 * mode into the fragment's arguments Bundle, and initView reads them back, so the caller sets data
 * through arguments rather than fields. GroupsAdapter creates a GroupViewHolder for each row, and
 * each holder keeps the last WxGroupListModel it bound so its click handler can read the code. In
 * screen mode 1 the sheet anchors at the bottom-end corner; otherwise it spans the full width at
 * the bottom.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.ItemLiveGroupBinding
import com.bellevik.live.dialog.LoadingDialog
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.audience.model.UserRoomInfoModel.WxGroupListModel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.WeChatUtils
import com.bellevik.live.utils.glide.GlideUtils

/**
 * 微信群列表
 */
class GroupListDialog : BaseDialogFragment() {
    private val mLoadingDialog : LoadingDialog by lazy { LoadingDialog(context).setMessage("正在加入...") }
    private var mGroupsAdapter : GroupsAdapter? = null

    private var liveGroupModels : ArrayList<WxGroupListModel>? = null
    private var screenOrientation = 0

    override fun getContentView(): Int = R.layout.dialog_group_list

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle

    override fun loadAttributes() {
        dialog?.window?.run {
            attributes?.run {
                if (screenOrientation == 1) {
                    // In mode 1 the width comes from UIUtils.getScreenHeight instead of matching
                    // the parent.
                    width = UIUtils.getScreenHeight()
                    height = WindowManager.LayoutParams.WRAP_CONTENT //显示dialog的高度为包裹内容
                    gravity = Gravity.BOTTOM or Gravity.END
                } else {
                    width = WindowManager.LayoutParams.MATCH_PARENT //显示dialog的宽度为全屏
                    height = WindowManager.LayoutParams.WRAP_CONTENT //显示dialog的高度为包裹内容
                    gravity = Gravity.BOTTOM  //设置dialog 在布局中的位置
                }
                attributes = this
            }
        }
    }

    override fun initData(view: View) {}

    override fun initView(view: View) {
        // With no arguments, screenOrientation stays 0 and the list stays null, so the sheet opens
        // empty in the bottom layout.
        arguments?.run {
            screenOrientation = getInt("screenMode")
            liveGroupModels = getParcelableArrayList("models")
        }
        requireView().findViewById<RecyclerView>(R.id.recycle_view).run {
            layoutManager = LinearLayoutManager(this@GroupListDialog.context)
            isFocusableInTouchMode = false
            requestFocus()
            isFocusable = false
            // If the fragment has no context, no adapter is created and the list shows nothing.
            this@GroupListDialog.context?.let {context->
                mGroupsAdapter = GroupsAdapter(context)
                // A null list leaves the new adapter empty but still attaches it.
                liveGroupModels?.let { mGroupsAdapter?.replaceAll(it) }
                mGroupsAdapter?.let {adapter->
                    setAdapter(adapter)
                }
            }
        }
    }

    override fun initListener(view: View) {
        requireView().findViewById<ImageView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(): GroupListDialog = GroupListDialog()
    }

    inner class GroupsAdapter(var context: Context) : BaseRecycleAdapter<WxGroupListModel>(context) {
        override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
            val inflate = ItemLiveGroupBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return GroupViewHolder(inflate)
        }

        inner class GroupViewHolder(val mBinding: ItemLiveGroupBinding) : BaseViewHolder(mBinding.root) {
            /**
             * Filled in by setData; until a row is bound it is null and a click passes a null
             * code.
             */
            var model: WxGroupListModel? = null

            init {
                mBinding.tvBtn.setOnClickListener {
                    // The model is read at click time, so a recycled holder always uses the row it
                    // was last bound to.
                    WeChatUtils.openMiniProgram("YOUR_MINI_PROGRAM_ID", Common.getQRCodeViewUrl(model?.code), Common.getMiniProgramType())
                }
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                // Data of any other type leaves the views and model from the previous binding in
                // place.
                if (data is WxGroupListModel) {
                    GlideUtils.loadImage(context,data.groupAvatar,R.drawable.shape_placeholder_gray,mBinding.ivAvatar)
                    mBinding.tvName.text = data.groupName
                    mBinding.tvDesc.text = data.groupDesc
                    mBinding.tvBtn.text = "进群"
                    model = data
                }
            }
        }
    }

    /**
     * Replaces any existing arguments. A null list leaves out the "models" key, and initView then
     * reads null.
     */
    fun setData(liveGroupModels: ArrayList<WxGroupListModel>?, @RoomModel.ScreenMode screenMode: Int) {
        val bundle = Bundle()
        bundle.putInt("screenMode", screenMode)
        liveGroupModels?.run {
            bundle.putParcelableArrayList("models", this)
        }
        // Fragment arguments can only be set while the fragment's state is not yet saved, so call
        // this before the fragment is added.
        this@GroupListDialog.arguments = bundle
    }
}
