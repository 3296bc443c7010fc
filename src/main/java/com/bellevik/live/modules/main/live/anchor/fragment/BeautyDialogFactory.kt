/*
 * Returns a new BeautyDialog on every call, for use wherever a () -> BeautyDialog is expected.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.BeautyDialog

/**
 * 返回一个 BeautyDialog 的工厂方法
 */
internal object BeautyDialogFactory : () -> BeautyDialog {
    override fun invoke(): BeautyDialog {
        return BeautyDialog()
    }
}
