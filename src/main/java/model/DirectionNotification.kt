package model

import geo.City
import kotlinx.serialization.Serializable

/**
 * A direction the driver is told of intercity orders for: from a city to a city (any city when none), on some days of
 * the week, between two times of day; the driver switches it on and off.
 */
@Serializable
data class DirectionNotification(
    val id: Long,
    val fromCity: City,
    val toCity: City? = null,
    val days: List<Weekday> = emptyList(),
    val timeFrom: String,
    val timeTo: String,
    val isEnabled: Boolean = true,
) {
    /** A day of the week, numbered from 1 (Monday) to 7 (Sunday). */
    @Serializable
    enum class Weekday(val number: Int) {
        MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6), SUNDAY(7)
    }
}
