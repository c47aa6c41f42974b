package model

import java.util.concurrent.TimeUnit

/** A span of time as the server gives it: an amount in a unit. */
data class InPlaceTime(val value: Long, val unit: TimeUnit) {
    val millis: Long
        get() = unit.toMillis(value)

    fun toMillis(): Long = millis
}
