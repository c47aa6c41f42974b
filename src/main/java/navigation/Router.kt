package navigation

import android.content.Context
import components.Component

/** Where the notifications screen sends the driver: a web page, the system problems, the filters. */
interface Router : Component {
    fun openUrl(context: Context, url: String, title: String)

    fun openSystemProblems(context: Context)

    fun openFilters(context: Context)
}
