/*
 * Shows the unseen push messages as one inbox-style notification under a fixed id, which each call
 * replaces, and clear removes it by that id. show creates the high-importance channel on API 26+
 * before posting, adds one line per message, and shows the last message's text and the list size
 * when collapsed; dismissing it sends CancelNotificationReceiver's intent, and a tap opens the
 * app's launch activity when one exists.
 */
package com.priravik.driver.feature.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.priravik.R
import com.priravik.driver.push.CancelNotificationReceiver
import com.priravik.remote.dto.push.PushMessage

/** The one notification that lists the push messages not yet seen. */
class NotificationManager(private val context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    fun clear() {
        manager.cancel(NOTIFICATION_ID)
    }

    fun show(messages: List<PushMessage>) {
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // last() throws on an empty list, so show needs at least one message.
        val last = messages.last()
        val style = NotificationCompat.InboxStyle()
        messages.forEach { style.addLine(it.message) }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.statusbar)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(last.message)
            .setNumber(messages.size)
            .setStyle(style)
            .setAutoCancel(true)
            .setDeleteIntent(CancelNotificationReceiver.createPendingIntent(context))
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        // Posting under NOTIFICATION_ID replaces the earlier list and lets clear() remove it.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    private companion object {
        const val CHANNEL_ID = "push"
        const val NOTIFICATION_ID = 100
    }
}
