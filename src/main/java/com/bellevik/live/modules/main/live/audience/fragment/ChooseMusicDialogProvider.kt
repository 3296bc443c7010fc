/*
 * A function object that hands out a ChooseMusicDialog from its newInstance factory each time it
 * is called.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.web.ChooseMusicDialog

object ChooseMusicDialogProvider : () -> ChooseMusicDialog {

    override fun invoke(): ChooseMusicDialog {
        return ChooseMusicDialog.newInstance()
    }


}
