package utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import intents.PendingIntentFlags

/**
 * Opens the app (its launcher screen) from a notification: [openScreen] names the screen to go on
 * to, [push] and [pushRefresh] tell that a push opened it and that its messages are to be reloaded,
 * [pushId] and [pushType] name the push. [trackId] keeps pending intents of different pushes apart.
 */
fun Context.createAppPendingIntent(
    openScreen: String?,
    trackId: Int = 0,
    push: Boolean = false,
    pushRefresh: Boolean = false,
    pushId: String? = null,
    pushType: String? = null
): PendingIntent {
    val intent = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent().setPackage(packageName))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("open_screen", openScreen)
        .putExtra("push", push)
        .putExtra("push_refresh", pushRefresh)
        .putExtra("push_id", pushId)
        .putExtra("push_type", pushType)
    return PendingIntent.getActivity(this, trackId, intent, PendingIntentFlags.flags())
}

/** A notification's title: trimmed, starting with a capital letter. */
fun String.toNotificationTitle(): String = trim().replaceFirstChar { it.uppercaseChar() }
