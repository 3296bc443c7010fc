/*
 * Posts and cancels the app's notifications on two channels. One is a low-importance ongoing entry
 * that reopens the app at its splash screen. The other carries high-importance push messages, and
 * tapping one opens PushDisposeActivity with the message as JSON. Each posting path first checks
 * that notifications are allowed, then creates its channel on Android 8 and later, then notifies
 * through NotificationManagerCompat. The ongoing entry keeps one fixed id, so posting again
 * replaces it; push ids come from the message id or from a running counter.
 */
package com.bellevik.live.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import com.bellevik.live.R
import com.bellevik.live.app.App
import com.bellevik.live.dialog.NotificationDialog
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.modules.main.common.activity.SplashActivity
import com.bellevik.live.modules.main.push.PushDisposeActivity

/**
 * The app's notifications: the ongoing entry in the shade (switched in settings) and push
 * messages, whose tap goes through PushDisposeActivity.
 */
object NotificationHelper {
    private const val CHANNEL_ONGOING = "ongoing"
    private const val CHANNEL_PUSH = "push"
    private const val ONGOING_ID = 1
    /**
     * Fallback ids for push messages without a message id. The counter starts at 100, above the
     * ongoing id 1, and grows by one for each such message. It starts over at 100 whenever the
     * process starts.
     */
    private var pushId = 100

    /** Shows the ongoing entry when the settings switch is on and notifications are allowed. */
    fun startOngoingNotification() {
        val context = App.getContext()
        // When the settings switch is off or notifications are blocked, nothing happens and the
        // channel is not even created.
        if (!SharePreferenceUtil.getOngoingNoticeBarSwitch() || !enabled(context)) return
        // On Android 8 and later the channel must exist before notify, or the notification is not
        // shown; repeating the call for an existing id is allowed.
        channel(context, CHANNEL_ONGOING, "常驻通知", NotificationManager.IMPORTANCE_LOW)
        // NEW_TASK is needed because the pending intent starts the activity from outside any task.
        val intent = Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, CHANNEL_ONGOING)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(appName(context))
            .setContentText("点击进入课堂")
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .build()
        // Because the id is fixed, a second call replaces the entry instead of adding one, and
        // cancelOngoingNotification removes it by the same id.
        NotificationManagerCompat.from(context).notify(ONGOING_ID, notification)
    }

    fun cancelOngoingNotification() {
        NotificationManagerCompat.from(App.getContext()).cancel(ONGOING_ID)
    }

    /**
     * Asks the user to allow notifications; listener.dismiss() runs when the prompt closes, and
     * the ongoing entry starts if they are allowed by then.
     */
    fun startOngoingNotificationWithPermission(activity: Activity, fm: FragmentManager, listener: DialogInterface?) {
        NotificationDialog.newInstance("开启消息推送", "开启通知,接收上课和好友消息！") {
            listener?.dismiss()
            // Checked again here because the user may have changed the permission while the prompt
            // was open; startOngoingNotification still also requires the settings switch.
            if (enabled(activity)) startOngoingNotification()
        }.show(fm, "notification")
    }

    /** Opens the system notification settings of the app. */
    fun open(context: Context) {
        // Android 8 and later have a page for the app's notification settings; older versions fall
        // back to the general app details page.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", context.packageName, null))
        }
        // A non-Activity context has no task to start into, so startActivity needs NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Posts a push message; tapping it hands the message JSON to PushDisposeActivity as "payload". */
    fun startForPushNotification(model: MessageModel) {
        val context = App.getContext()
        if (!enabled(context)) return
        channel(context, CHANNEL_PUSH, "消息推送", NotificationManager.IMPORTANCE_HIGH)
        // Keyed by the message id, which is what HSPushManager.toMsgActivity cancels once the message is opened.
        val id = model.msgId?.takeIf { it.isNotEmpty() }?.hashCode() ?: pushId++
        val intent = Intent(context, PushDisposeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("payload", GsonUtil.gsonString(model))
        // The id doubles as the pending intent's request code, so each message keeps its own
        // intent. With FLAG_UPDATE_CURRENT, a repeated id replaces the earlier payload extra.
        val builder = NotificationCompat.Builder(context, CHANNEL_PUSH)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(model.title ?: appName(context))
            .setContentText(model.text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // Builds the defaults mask from the message. Ring only gives DEFAULT_SOUND, both flags
        // give SOUND|VIBRATE, and neither gives 0.
        var defaults = 0
        if (model.isRing) defaults = defaults or NotificationCompat.DEFAULT_SOUND
        if (model.isVibrate) defaults = defaults or NotificationCompat.DEFAULT_VIBRATE
        builder.setDefaults(defaults)
        // Posting under an id that is already shown replaces that notification.
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    /**
     * The label shown in the launcher, used as the title when a message has none.
     */
    private fun appName(context: Context) = context.applicationInfo.loadLabel(context.packageManager).toString()

    private fun enabled(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Channels exist only from Android 8; on older versions this does nothing and the importance
     * goes unused.
     */
    private fun channel(context: Context, id: String, name: String, importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(id, name, importance))
        }
    }
}
