/*
 * Shows the live host's bottom menu of extra actions and passes each tap to a Listener set by the
 * host screen. The caller hands over a LiveAnchorModel through setData before the dialog shows.
 * initData then uses that model to decide whether the shopping entry appears and to label the
 * danmu and beauty toggles, and loadAttributes uses its screenMode to size and place the window.
 * Taps on the toggles, courseware, blacklist and an accepted link-mic switch close the dialog,
 * while the shopping and three message buttons leave it open.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogMoreInfoBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorAction
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.visible

class MoreInfoDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogMoreInfoBinding>() {

    /**
     * While this is null, every button still runs its dismiss() call but reports nothing.
     */
    var mListener: Listener? = null

    /**
     * Set only by setData. If it stays null, initData just hides shopping, the switch views keep
     * their layout defaults, and the link-mic button always shows the toast.
     */
    private var mLiveAnchorModel: LiveAnchorModel? = null

    //主播屏幕方向
    private var screenOrientation: Int = 0

    /**
     * Returned from getDialogStyle and getGravity for the base class. loadAttributes later
     * overrides the window gravity anyway.
     */
    private val dialogStyle: Int = R.style.NoDimAmountBottomSheetDialogStyle
    private val gravity: Int = Gravity.BOTTOM


    override fun getDialogStyle(): Int {
        return this.dialogStyle
    }

    override fun getGravity(): Int {
        return this.gravity
    }

    /**
     * Reads screenOrientation, so setData must run first or the default 0 gives the full-width
     * bottom layout.
     */
    override fun loadAttributes() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.attributes?.let {
                    // Value 1 docks a wrap-content panel at the bottom-end corner. Any other
                    // value, such as the default 0, stretches it across the bottom.
                    if (screenOrientation == 1) {
                        //竖屏
                        it.width = UIUtils.getScreenHeight()
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.gravity = (Gravity.BOTTOM or Gravity.END)
                    } else {
                        //横屏
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.gravity = Gravity.BOTTOM
                    }
                    // Assigning the attributes back is what applies the edited size and gravity to
                    // the window.
                    window.attributes = it
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogMoreInfoBinding {
        return DialogMoreInfoBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        // Hidden first so that it only shows when the check below passes.
        viewBinding.tvShopping.gone()
        mLiveAnchorModel?.let {
            val settingModel = it.getSettingModel();
            //有商品并且是竖屏的
            if (settingModel.isHasGoods && it.screenMode == 1) {
                viewBinding.tvShopping.visible()
            }
            // The selected state and the label both follow the model's current flag, so each label
            // names the action a tap would take.
            viewBinding.tvDanmuSwitch.isSelected = it.isOpenDanmu
            if (it.isOpenDanmu) {
                viewBinding.tvDanmuSwitch.text = "关闭弹幕"
            } else {
                viewBinding.tvDanmuSwitch.text = "开启弹幕"
            }
            viewBinding.tvBeautySwitch.isSelected = it.isOpenBeauty
            if (it.isOpenBeauty) {
                viewBinding.tvBeautySwitch.text = "关闭美颜"
            } else {
                viewBinding.tvBeautySwitch.text = "开启美颜"
            }
        }

    }

    override fun initListener() {
        super.initListener()
        viewBinding.apply {
            tvShopping.setOnClickListener {
                mListener?.onClickShopping()
            }
            tvEnterGroup.setOnClickListener {
                mListener?.also { listener ->
                    val action = IMAnchorAction()
                    // Only type and text are set here. The listener decides how to send the
                    // action.
                    action.type = 1
                    action.text = "我在群里等你课后一起交流讨论！"
                    listener.onClickAction(action)
                }
            }
            tvRequirePraise.setOnClickListener {
                mListener?.also { listener ->
                    val action = IMAnchorAction()
                    action.type = 2
                    // This action is sent with an empty text, unlike types 1 and 3.
                    action.text = ""
                    listener.onClickAction(action)
                }
            }
            tvInviteFollow.setOnClickListener {
                mListener?.also { listener ->
                    val action = IMAnchorAction()
                    action.type = 3
                    action.text = "点击左上角关注，下次上课准时叫你哦！"
                    listener.onClickAction(action)
                }
            }
            tvDanmuSwitch.setOnClickListener {
                mListener?.onClickDanMu()
                // Closing right away means the toggle labels are rebuilt from the model on the
                // next show.
                dismiss()
            }

            tvLinkMicScreenMode.setOnClickListener {
                val model = mLiveAnchorModel
                // The switch is allowed only with a model in screenMode 0 and either exactly one
                // link-mic user or a PK link in progress. For example, screenMode 0 with two users
                // and no PK shows the toast and keeps the dialog open.
                if (model != null && model.screenMode == 0 && ((LinkMic.getLinkMicUsers().size == 1) || LinkMic.isPKAnchorLinkMicIng())) {
                    mListener?.onLinkMicScreenMode()
                    dismiss()
                } else {
                    ToastUtil.showToast("当前模式不支持")
                }
            }
            tvBeautySwitch.setOnClickListener {
                mListener?.onClickBeauty()
                dismiss()
            }
            tvCourseWare.setOnClickListener {
                mListener?.onCourseWare()
                dismiss()
            }
            tvBlackList.setOnClickListener {
                mListener?.onBlackList()
                dismiss()
            }
            ivClose.setOnClickListener {
                dismiss()
            }

        }

    }

    /**
     * Call before the dialog is shown, since initData and loadAttributes read these fields when
     * the dialog is built.
     */
    fun setData(model: LiveAnchorModel) {
        screenOrientation = model.screenMode
        mLiveAnchorModel = model
    }

    /**
     * The host implements this. Each method matches one menu entry, and the dialog decides whether
     * to dismiss after calling it.
     */
    interface Listener {
        fun onClickShopping()
        fun onClickAction(action: IMAnchorAction)
        fun onLinkMicScreenMode()

        fun onClickDanMu()
        fun onClickBeauty()
        fun onCourseWare()
        fun onBlackList()

    }
}
