package session

import com.priravik.driver.common.AppState

/**
 * The driver's line state as the last sync left it (AppState.driverStatus): in line while free, paused or on a
 * mission; paused only while in line. [lineMode] is the way he stands in line, set by whoever puts him there
 * (null: none known).
 */
object DriverSession {
    private val IN_LINE_STATUSES = setOf("EMPTY", "PAUSED", "MISSION_DO")

    val isInLine: Boolean
        get() = AppState.driverStatus in IN_LINE_STATUSES

    val isPaused: Boolean
        get() = AppState.driverStatus == "PAUSED"

    @Volatile
    var lineMode: String? = null
}
