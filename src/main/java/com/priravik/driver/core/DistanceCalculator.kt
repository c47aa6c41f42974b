package com.priravik.driver.core

import android.location.Location

/** Distances on the earth's surface between two points given in degrees. */
object DistanceCalculator {

    /** The distance in meters. */
    @JvmStatic
    fun distanceBetween(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double {
        val result = FloatArray(1)
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, result)
        return result[0].toDouble()
    }
}
