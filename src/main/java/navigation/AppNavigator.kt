package navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** Opens the app's screens from outside a screen's own navigation. */
interface AppNavigator {
    /** The intent that lets the user resolve [resolution] (for example a Play services problem). */
    fun resolutionIntent(context: Context, resolution: PendingIntent): Intent

    /** Opens [destination], passing on the extras of [intent]. */
    fun open(context: Context, intent: Intent, destination: String)

    /**
     * Opens the screen at [url] (a screen the app or another app shows for it), titled [title]
     * when given, with [extras]; [newTask] for a caller outside an activity.
     */
    fun openScreen(context: Context, url: String, title: String?, newTask: Boolean, extras: Map<String, String>?)

    /** Opens the order a push named, the push kept on the device under [pushId]. */
    fun createOrderPendingIntent(context: Context, pushId: Int): PendingIntent

    /** Opens the app from a push ([push]) named [pushId] of [pushType]; [requestCode] keeps pushes apart. */
    fun createPushPendingIntent(context: Context, requestCode: Int, push: Boolean, pushId: String?, pushType: String?): PendingIntent
}
