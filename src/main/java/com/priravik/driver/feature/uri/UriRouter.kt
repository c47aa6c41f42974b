package com.priravik.driver.feature.uri

import android.content.Context
import com.priravik.driver.ui.activities.MainActivity

/** Where the app's own links lead. */
object UriRouter {

    /** The main screen, over whatever else is open. */
    @JvmStatic
    fun openHome(context: Context) {
        MainActivity.start(context)
    }
}
