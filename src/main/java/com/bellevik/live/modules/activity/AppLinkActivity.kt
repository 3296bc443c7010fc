/*
 * Receives app-link intents, opens SplashActivity for the link's path, and reports the link URI to
 * the push SDK's PushManager. It then finishes itself, so it never stays on the back stack.
 */
package com.bellevik.live.modules.activity

import android.content.Intent
import android.net.Uri

import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.utils.Utils
import com.igexin.sdk.PushManager

import java.util.Locale

class AppLinkActivity : BaseViewActivity() {
    override fun handleIntent(appLinkIntent: Intent?) {
        super.handleIntent(appLinkIntent)
        val appLinkData = appLinkIntent?.data
        if (appLinkData != null) {
            dealLinks(appLinkData)
            PushManager.getInstance().sendApplinkFeedback(applicationContext, appLinkData.toString())
        }
        // finish runs even when the intent has no data, in which case nothing is opened.
        finish()
    }

    private fun dealLinks(appLinkData: Uri) {
        val path = appLinkData.path
        if (path != null) {
            // The path is lowercased so that /StartApp and /startapp match alike. Both branches
            // open SplashActivity, so any non-null path leads there.
            when (path.lowercase(Locale.getDefault())) {
                "/startapp" -> {
                    Utils.intenTo(this, SplashActivity::class.java)
                }
                else -> {
                    Utils.intenTo(this, SplashActivity::class.java)
                }
            }
        }
    }
}
