/*
 * Lets the viewer pick one reward price from a three-column grid and passes that price to a pay
 * callback. The caller stores the prices and the screen mode with setData. loadAttr reads the mode
 * to size the window, initView creates the adapter, and initData hands the stored list to it, so
 * the list only shows if setData ran before initData. The adapter keeps the single selected price,
 * which starts at the first item, and the send button reads it back through getSelected.
 */
package com.bellevik.live.modules.live.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.databinding.ItemLiveRewardProductBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.modules.live.model.LiveProductModel
import com.bellevik.live.modules.live.model.RoomModel
import com.bellevik.live.utils.UIUtils
import java.text.DecimalFormat

class RewardDialog : BaseDialogFragment() {
    private var mAdapter: MyAdapter? = null
    private var onPayListener: ((LiveProductModel.RewardPrice) -> Unit)? = null
    /**
     * Held only between setData and initData; the adapter copies the rows into its own list.
     */
    private var rewardPriceModels: List<LiveProductModel.RewardPrice>? = null
    private var screenOrientation: Int = 0

    fun setPayListener(onPayListener: (LiveProductModel.RewardPrice) -> Unit) {
        this.onPayListener = onPayListener
    }

    fun setData(rewardPriceModels: List<LiveProductModel.RewardPrice>,
                @RoomModel.ScreenMode screenOrientation: Int) {
        this.rewardPriceModels = rewardPriceModels
        this.screenOrientation = screenOrientation
    }

    override fun loadAttr() {
        dialog?.window?.attributes?.let {
            // Landscape: anchor to the bottom end, as wide as the screen height
            if (screenOrientation == 1) {
                it.width = UIUtils.getScreenHeight()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }
            // Assigning the params back is what makes the window apply the changed width and
            // gravity. Only a mode of exactly 1 gets the landscape layout.
            dialog?.window?.attributes = it
        }
    }

    override fun getContentView() = R.layout.dialog_reward

    override fun getDialogStyle() = R.style.BottomSheetDialogStyle

    override fun initView(view: View) {
        setCanceledOnTouchOutside(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isFocusableInTouchMode = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view).requestFocus()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isFocusable = false
        // The adapter is also kept in mAdapter so that initData and the send button can reach it.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
                MyAdapter().also {
                    mAdapter = it
                }

    }

    override fun initData(view: View) {
        // If setData was never called, the grid stays empty and nothing is selected.
        rewardPriceModels?.let { mAdapter?.replaceAll(it) }
    }

    override fun initListener(view: View) {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_send_gift)
            .setOnClickListener(MyOnClickListener {
                // When a price is selected and a pay listener is set, invoke yields Unit, which is
                // non-null, so the lambda returns early. With no selection or no listener it falls
                // through to the toast.
                mAdapter?.let {
                    it.getSelected()?.let { selected ->
                        onPayListener?.invoke(selected)?.let {
                            return@MyOnClickListener
                        }
                    }
                    showToast("Exception")
                }

            })
    }


    /**
     * Holds the rows and the single selected price. The selection is stored here rather than on
     * the holders, so every rebind can mark the right row.
     */
    private class MyAdapter : RecyclerView.Adapter<MyAdapter.MyViewHolder>() {
        private val dataList = ArrayList<LiveProductModel.RewardPrice>()

        private var selected: LiveProductModel.RewardPrice? = null

        fun replaceAll(list: List<LiveProductModel.RewardPrice>) {
            dataList.clear()
            if (!list.isNullOrEmpty()){
                // The first price is preselected, so send works without a tap.
                selected = list[0]
                dataList.addAll(list)
            }
            notifyDataSetChanged()
        }

        fun getSelected() = selected

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(
                    ItemLiveRewardProductBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }

        override fun getItemCount() = dataList.size

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val model = dataList[position]
            holder.setData(model)

        }

        inner class MyViewHolder(private val mBinding: ItemLiveRewardProductBinding) :
            RecyclerView.ViewHolder(mBinding.root) {
            private var model: LiveProductModel.RewardPrice? = null

            fun getMBinding() = mBinding

            fun getModel() = model
            fun setModel(model: LiveProductModel.RewardPrice?) {
                this.model = model
            }

            init {
                mBinding.root.setOnClickListener {
                    // A tap stores this holder's bound model as the selection and rebinds all
                    // rows, because the row that was selected before also has to be redrawn as
                    // unselected.
                    this@MyAdapter.selected = this.model
                    this@MyAdapter.notifyDataSetChanged()
                }
            }

            @SuppressLint("CheckResult")
            fun setData(model: LiveProductModel.RewardPrice) {
                this.model = model
                // The selection is compared with ==, so this relies on RewardPrice's equals.
                mBinding.root.isSelected = (selected == model)
                // Only these three pids set an icon; any other pid loads nothing into ivGiftIcon
                // in this call.
                when (model.pid) {
                    "DS000001" -> {
                        Glide.with(mBinding.root.context).load(R.drawable.ic_live_gift_thumb)
                            .also { it.into(mBinding.ivGiftIcon) }
                    }
                    "DS000002" -> {
                        Glide.with(mBinding.root.context).load(R.drawable.ic_live_gift_handclap)
                            .also { it.into(mBinding.ivGiftIcon) }
                    }
                    "DS000003" -> {
                        Glide.with(mBinding.root.context).load(R.drawable.ic_live_gift_flower)
                            .also { it.into(mBinding.ivGiftIcon) }
                    }
                }

                // The pattern drops trailing zeros and keeps at most two decimals, so 10.0 shows
                // as ¥ 10 and 9.5 as ¥ 9.5.
                val fmt = DecimalFormat("#.##")
                mBinding.tvGiftName.text = "¥ ${fmt.format(model.realSalesFee)}"
            }
        }

    }


    companion object {
        fun newInstance() = RewardDialog()
    }

}
