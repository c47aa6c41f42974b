package intents

import android.app.PendingIntent
import android.os.Build

/** Flags for the app's pending intents: extras are updated, and from Android 6 they are immutable. */
object PendingIntentFlags {

    @JvmStatic
    fun flags(): Int =
        if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
}
