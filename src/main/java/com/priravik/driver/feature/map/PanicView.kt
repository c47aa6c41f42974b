package com.priravik.driver.feature.map

import com.priravik.driver.responses.Alarm

/** The alarm's map as its presenter sees it. */
interface PanicView {
    /** The id of the alarm to show. */
    val panicId: String

    fun showAlarm(alarm: Alarm)

    fun handleError(e: Exception)
}
