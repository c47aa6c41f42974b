package com.priravik.driver.responses

import android.location.Location
import com.google.gson.annotations.SerializedName

/** A driver's alarm (panic) as the server answers it: its text and where the driver is. */
data class Alarm(
    @SerializedName("Text") val text: String? = null,
    @SerializedName("Latitude") val latitude: Double? = null,
    @SerializedName("Longitude") val longitude: Double? = null
) {
    /** The alarm's marker on the map: the driver's position; null while the answer names none. */
    val markerId: Location?
        get() {
            if (latitude == null || longitude == null) return null
            return Location("").also {
                it.latitude = latitude
                it.longitude = longitude
            }
        }
}
