package di

import app.location.TimeLocationParams

/**
 * The accuracy and age limits of the location checks. The server sends none that the app reads, so
 * each limit is off and only a mock fix is refused.
 */
class TimeLocationArgs(private val params: TimeLocationParams = TimeLocationParams()) {
    fun getParams(): TimeLocationParams = params
}
