package app.links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link outside the app, in whatever the device views it with. */
class LinkHandler(private val context: Context) {

    fun open(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
