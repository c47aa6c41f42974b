package app.di

import android.content.Context
import app.links.LinkHandler

/** Hands out the app's link handler, from any Context. */
class LinkHandlerProvider private constructor(context: Context) {

    val linkHandler = LinkHandler(context)

    companion object {
        @JvmStatic
        fun from(context: Context): LinkHandlerProvider = LinkHandlerProvider(context.applicationContext)
    }
}
