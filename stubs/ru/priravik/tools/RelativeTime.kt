// Stands in for the app's tools library (ru.priravik.tools): a moment told relative to now ("5 minutes ago").
package ru.priravik.tools

import android.text.format.DateUtils

class RelativeTime private constructor(private val millis: Long) {

    /** The moment relative to now, in the device's language, to the minute. */
    fun format(): String = DateUtils.getRelativeTimeSpanString(
        millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
    ).toString()

    companion object {
        @JvmStatic
        fun fromMillis(millis: Long): RelativeTime = RelativeTime(millis)
    }
}
