package app.location

/**
 * The limits a fix is held to: accuracy radius (m), vertical accuracy (m), the largest distance of
 * its time from now (ms) and the map's limit (read as minutes). A limit of 0 or below is not checked.
 */
data class TimeLocationParams(
    val accuracyLimit: Int = 0,
    val verticalAccuracyLimit: Int = 0,
    val timeWindow: Long = 0L,
    val maxTimeDiffSeconds: Int = 0,
)
