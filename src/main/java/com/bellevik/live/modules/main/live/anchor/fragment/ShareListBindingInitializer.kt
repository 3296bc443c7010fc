/*
 * Sets the share-list entry to a zero count and opens the share list dialog on click.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.databinding.LayLiveShareListBinding
import com.bellevik.live.modules.main.live.anchor.dialog.ShareListDialog
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel

/**
 * <pre>
 *     desc   : 分享列表功能
 * </pre>
 */
class ShareListBindingInitializer(
    private val model: LiveAnchorModel,
    private val fragment: AnchorLivingFragment,
) : (LayLiveShareListBinding) -> Unit {

    override fun invoke(mBinding: LayLiveShareListBinding) {
        // 初始化
        mBinding.tvShareCount.text = "0次分享"
        mBinding.root.setOnClickListener {
            // The dialog is created once, with the room ID from the first click, and cached on the
            // fragment for later clicks. The screen mode is copied onto it before every show.
            if (fragment.mShareListDialog == null) {
                fragment.mShareListDialog = ShareListDialog.newInstance(model.hsRoomID)
            }
            // 设置当前的屏幕模式
            fragment.mShareListDialog?.screenOrientation = model.screenMode
            // 展示对话框
            fragment.mShareListDialog?.show(fragment.childFragmentManager, "shareList")
        }
    }

}
