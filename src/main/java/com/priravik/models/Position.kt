package com.priravik.models

/** A location fix as the app passes it around: coordinates plus what the fix said about itself. */
data class Position @JvmOverloads constructor(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float = 0f,
    val speed: Float = 0f,
    val bearing: Float = 0f,
    val time: Long = 0L,
    val elapsedRealtimeNanos: Long = 0L,
    val provider: String? = null
) {
    companion object {
        /** No fix: 0, 0. */
        fun empty(): Position = Position(0.0, 0.0)
    }
}
