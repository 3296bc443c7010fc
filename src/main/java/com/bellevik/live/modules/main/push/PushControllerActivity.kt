/*
 * Reads a MessageModel passed in the launching intent under MSG_MODEL, records the push click and
 * opens the message screen, then closes itself without ever staying open.
 */
package com.bellevik.live.modules.main.push

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bellevik.live.manager.HSPushManager
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.shence.SensorsUtil

class PushControllerActivity : AppCompatActivity() {
    private var msgModel: MessageModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        msgModel = intent.getParcelableExtra(MSG_MODEL)

        disposeMsg()
    }

    private fun disposeMsg() {
        // With no extra or no logged-in user, nothing is tracked or opened, but the activity still
        // finishes below.
        if (msgModel != null && UserManager.manager.isLogin()) {
            SensorsUtil.trackPushMsgClick(msgModel!!)
            HSPushManager.toMsgActivity(msgModel!!)
        }
        finish()
    }

    companion object {
        const val MSG_MODEL = "MSG_MODEL"
    }
}
