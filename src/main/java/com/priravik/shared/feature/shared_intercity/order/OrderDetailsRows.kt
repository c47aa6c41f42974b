package com.priravik.shared.feature.shared_intercity.order

import android.content.res.Resources
import com.priravik.R
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityPassenger
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityTrip

/** A row of a trip's list: a labelled value of the trip, or a passenger (who can be removed from the trip). */
data class OrderDetailsItem(
    val key: String,
    val title: String,
    val value: String?,
    val passenger: SharedIntercityPassenger? = null,
)

/** Makes a trip's rows: where from and to, when, the status, seats and comment, then one row a passenger. */
class OrderDetailsRows {
    fun rows(trip: SharedIntercityTrip, resources: Resources): List<OrderDetailsItem> {
        val rows = mutableListOf<OrderDetailsItem>()
        fun add(key: String, title: Int, value: String?) {
            if (!value.isNullOrBlank()) rows += OrderDetailsItem(key, resources.getString(title), value)
        }
        add("from", R.string.shared_intercity_from, trip.fromAddress ?: trip.from)
        add("to", R.string.shared_intercity_to, trip.to)
        add("start", R.string.shared_intercity_start_time, trip.startTime)
        add("end", R.string.shared_intercity_end_time, trip.endTime)
        add("status", R.string.shared_intercity_status, trip.status)
        add("seats", R.string.shared_intercity_seats, trip.seats?.let { "${trip.passengers.size} / $it" })
        add("comment", R.string.shared_intercity_comment, trip.comment)
        trip.passengers.forEach {
            rows += OrderDetailsItem("passenger:" + it.id.content, it.name ?: "", it.phone, it)
        }
        return rows
    }
}
