/*
 * Reads the app's version from its own package info, and the OS release, manufacturer and model
 * from Build. Each getter falls back to an empty string or 0 when the value is missing. It also
 * shows a dialog that sends the user to the app's system settings page.
 */
package com.bellevik.live.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.bellevik.live.app.App

/**
 * App and device facts (sent as HTTP headers) and the "grant permission in settings" prompt.
 */
object PhoneUtil {

    fun getAppVersionName(): String = packageInfo()?.versionName ?: ""

    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Int = packageInfo()?.versionCode ?: 0

    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    fun getModel(): String = Build.MODEL ?: ""

    /**
     * Explains a denied permission and offers the app's system settings page.
     */
    fun setPermissionDialog(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setTitle("权限申请")
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null))
                // Without an Activity, the settings screen has to start in its own task.
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            .show()
    }

    /**
     * Null when the package manager does not find this package, which the getters turn into "" or
     * 0.
     */
    private fun packageInfo() = try {
        val context = App.getContext()
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
