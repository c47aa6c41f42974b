package com.priravik.models

/**
 * A point the device was at: coordinates, with accuracy, bearing and speed, the fix time and the
 * provider when the fix came from a location source. Made from plain coordinates the rest stays 0.
 */
data class Position @JvmOverloads constructor(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float = 0f,
    val bearing: Float = 0f,
    val speed: Float = 0f,
    val time: Long = 0L,
    val elapsedRealtimeNanos: Long = 0L,
    val provider: String? = null,
    val source: String? = null,
    val altitude: Double = 0.0,
) {
    fun isEmpty(): Boolean = this == EMPTY

    companion object {
        private val EMPTY = Position(0.0, 0.0)

        @JvmStatic
        fun empty(): Position = EMPTY
    }
}
