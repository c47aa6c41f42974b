package navigation

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import utils.createAppPendingIntent

/**
 * Opens screens by address: a url goes out as a VIEW intent, so the app's own screen for it, or
 * another app's, shows it.
 */
class AppNavigatorImpl : AppNavigator {

    /** No screen of this build starts a Play services resolution. */
    override fun resolutionIntent(context: Context, resolution: PendingIntent): Intent =
        throw UnsupportedOperationException("no resolution screen")

    override fun open(context: Context, intent: Intent, destination: String) {
        val extras = intent.extras?.let { bundle ->
            bundle.keySet().mapNotNull { key -> bundle.get(key)?.let { key to it.toString() } }.toMap()
        }
        openScreen(context, destination, null, true, extras)
    }

    /** An address no screen shows is dropped. */
    override fun openScreen(context: Context, url: String, title: String?, newTask: Boolean, extras: Map<String, String>?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        extras?.forEach { (key, value) -> intent.putExtra(key, value) }
        title?.let { intent.putExtra(EXTRA_TITLE, it) }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun createOrderPendingIntent(context: Context, pushId: Int): PendingIntent =
        context.createAppPendingIntent(openScreen = "order", trackId = pushId, push = true, pushId = pushId.toString())

    override fun createPushPendingIntent(context: Context, requestCode: Int, push: Boolean, pushId: String?, pushType: String?): PendingIntent =
        context.createAppPendingIntent(openScreen = "order", trackId = requestCode, push = push, pushId = pushId, pushType = pushType)

    private companion object {
        const val EXTRA_TITLE = "title"
    }
}
