/*
 * Builds a Gson-serializable point from an Android Location, with some fields stored under short
 * JSON keys. create copies the fix's readings and adds app-wide data: a timestamp from AppState, a
 * positive distance from SettingsValue, a request time from RequestTimeHolder and a type from
 * getType.
 */
package com.priravik.driver.domain.model

import android.location.Location
import com.google.gson.annotations.SerializedName
import com.priravik.driver.common.AppState
import com.priravik.driver.core.DistanceCalculator
import com.priravik.driver.data.RequestTimeHolder
import com.priravik.driver.utils.device.EmulatorCheck
import com.priravik.driver.navigation.state.SettingsValue

/**
 * All fields have defaults, so GeoLocationPoint() is the empty point that create returns for a
 * null Location.
 */
data class GeoLocationPoint(
    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("horizontalRadius")
    val horizontalRadius: Float? = null,

    @SerializedName("verticalRadius")
    val verticalRadius: Double? = null,

    @SerializedName("provider")
    val provider: String = "",

    @SerializedName("bearing")
    val bearing: Float = -1f,

    @SerializedName("speed")
    val speed: Float? = null,

    @SerializedName("lts")
    val coordinateTimestamp: Long? = null,

    @SerializedName("dd")
    val distanceToEnd: Int? = null,

    @SerializedName("coordinateType")
    val coordinateType: String? = null,

    @SerializedName("rt")
    val requestTimestamp: Double? = null
) {
    companion object {
        /**
         * A bearing of exactly 0 becomes -1, matching the default; a distance of 0 or less, or a
         * request time string that is not a number, becomes null.
         */
        fun create(location: Location?): GeoLocationPoint =
            location?.let {
                GeoLocationPoint(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    horizontalRadius = it.accuracy,
                    verticalRadius = it.altitude,
                    provider = it.provider,
                    bearing = if (it.bearing == 0F) -1F else it.bearing,
                    speed = it.speed,
                    coordinateTimestamp = AppState.locationTimestamp(it),
                    distanceToEnd = SettingsValue.value().let { distance ->
                        if (distance > 0) distance else null
                    },
                    coordinateType = getType(it),
                    requestTimestamp = RequestTimeHolder.get().str.toDoubleOrNull()
                )
            } ?: GeoLocationPoint()

        /**
         * The emulator and mock checks come first, so a mock fix that passes DistanceCalculator is
         * still typed Emulator; the type's numVal is returned as text.
         */
        private fun getType(location: Location): String = when {
            EmulatorCheck.isEmulator() || EmulatorCheck.isMock(location) -> CoordinateType.Emulator
            DistanceCalculator.isValid(location) -> CoordinateType.Valid
            else -> CoordinateType.Stale
        }.numVal.toString()
    }
}
