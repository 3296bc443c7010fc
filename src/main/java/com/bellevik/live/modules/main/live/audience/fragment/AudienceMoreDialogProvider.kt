/*
 * A no-argument function object that builds a new AudienceMoreDialog on every call, so callers
 * never share one instance.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.AudienceMoreDialog

object AudienceMoreDialogProvider : () -> AudienceMoreDialog {

    override fun invoke(): AudienceMoreDialog {
        return AudienceMoreDialog()
    }
}
