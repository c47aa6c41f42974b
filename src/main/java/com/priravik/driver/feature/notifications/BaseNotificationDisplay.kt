/*
 * Subclasses build notifications through showNotification, picking a style from the two helpers.
 * Each show creates the channel with high importance on API 26 and above. The tag is recorded
 * under the notification's id in an in-memory map, and cancelNotification later uses that map to
 * remove every tagged copy of the id. The map lives only as long as this instance.
 */
package com.priravik.driver.feature.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.priravik.R

/**
 * Shows and cancels the app's notifications by id and tag, each on its channel (created on first
 * use).
 */
abstract class BaseNotificationDisplay(context: Context) {

    /**
     * Uses the application context, so this object does not hold the caller's activity.
     */
    val appContext: Context = context.applicationContext

    private val manager = NotificationManagerCompat.from(appContext)

    // The tags each id was shown under, so cancelling an id takes every one of them away.
    private val tagsById = mutableMapOf<Int, MutableSet<String?>>()

    protected fun showNotification(
        notificationIdentifier: Int,
        tag: String? = null,
        title: String,
        largeText: String,
        banner: Bitmap? = null,
        style: NotificationCompat.Style? = null,
        actions: List<NotificationCompat.Action> = emptyList(),
        tapIntent: PendingIntent? = null,
        deleteIntent: PendingIntent? = null,
        channelId: String? = null,
        lights: Boolean = true,
        isOngoing: Boolean = false,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT,
        visibility: Int = NotificationCompat.VISIBILITY_PRIVATE,
        sound: Uri? = null
    ) {
        // A null channelId goes to PUSH_SYS.
        val channel = channelId ?: DEFAULT_CHANNEL
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification needs an existing channel; the channel's id also serves
            // as its visible name.
            manager.createNotificationChannel(
                NotificationChannel(channel, channel, android.app.NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val builder = NotificationCompat.Builder(appContext, channel)
            .setSmallIcon(R.drawable.statusbar)
            .setContentTitle(title)
            .setContentText(largeText)
            .setLargeIcon(banner)
            .setStyle(style)
            .setContentIntent(tapIntent)
            .setDeleteIntent(deleteIntent)
            .setOngoing(isOngoing)
            .setAutoCancel(!isOngoing)
            .setPriority(priority.coerceIn(NotificationCompat.PRIORITY_MIN, NotificationCompat.PRIORITY_MAX))
            .setVisibility(visibility)
            .setSound(sound)
        // Only the default lights are requested; the sound comes solely from the sound argument.
        if (lights) {
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        }
        actions.forEach { builder.addAction(it) }
        // A null tag is recorded too, so cancelling the id also removes the untagged notification.
        tagsById.getOrPut(notificationIdentifier) { mutableSetOf() }.add(tag)
        manager.notify(tag, notificationIdentifier, builder.build())
    }

    protected fun cancelNotification(notificationIdentifier: Int) {
        // An id with no recorded tags falls back to cancelling only its untagged notification.
        val tags = tagsById.remove(notificationIdentifier) ?: mutableSetOf<String?>(null)
        tags.forEach { manager.cancel(it, notificationIdentifier) }
    }

    protected fun createBigTextStyle(text: String): NotificationCompat.Style =
        NotificationCompat.BigTextStyle().bigText(text)

    /**
     * The summary text appears under the picture when the notification is expanded.
     */
    protected fun createBigPictureStyle(bitmap: Bitmap, title: String, text: String): NotificationCompat.Style =
        NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(text)

    private companion object {
        const val DEFAULT_CHANNEL = "PUSH_SYS"
    }
}
